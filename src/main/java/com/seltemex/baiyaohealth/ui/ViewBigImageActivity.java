/*
 * Shows images full screen in a ViewPager and closes with a shared-element transition when a
 * photo, or the area outside it, is tapped. The launch extras carry a list of image strings (local
 * file paths or URLs), the index to open and two mode flags. In app mode a single page shows a
 * drawable resource. Otherwise each string gets a pre-built PhotoView, and Picasso loads it from a
 * file or from the network. Page changes update the counter, currentPosition, the save button and
 * the drag scale. The save button asks for storage permission, then writes the current image as a
 * JPEG to external storage and registers it with the gallery.
 */
package com.seltemex.baiyaohealth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.widget.drag.DragFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ViewBigImageActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, PhotoViewAttacher.OnPhotoTapListener {
    /**
     * After each page change it is told whether the shown page is the one the viewer opened on.
     */
    private DragFrameLayout dragLayout;
    private TextView saveButton;
    private TextView pageIndicator;
    private int startIndex;
    private ViewPager viewPager;
    /**
     * A copy of startIndex that onPageSelected compares against to know whether the user is back
     * on the first page shown.
     */
    private int initialPosition;
    /**
     * Holds one view per image string, built up front; the pager adds and removes these same
     * instances rather than creating new ones.
     */
    private List<PhotoView> photoViews = new ArrayList<>();

    ImagePagerAdapter imageAdapter;
    List<String> imageUris;
    /**
     * Only the value 2 changes anything: it fills the page counter at start-up.
     */
    int requestCode;
    /**
     * 当前位置
     */
    private int currentPosition;

    private boolean isLocal;

    /**
     * The transition name is the index followed by "000", for example 3 becomes "3000". initViews
     * gives the PhotoView at the same index that name, so the tapped view animates into that page.
     */
    public static void startWithTransition(View view, Activity activity, int requestCode, int selectedIndex, ArrayList<String> imageUris) {
        ViewCompat.setTransitionName(view, selectedIndex + "000");
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, ViewCompat
                .getTransitionName(view));
        Intent intent = new Intent(view.getContext(), ViewBigImageActivity.class);
        Bundle bundle = new Bundle();
        // "selet" carries the request code and "code" carries the index to open. The receiver
        // reads "code" into startIndex and "selet" into requestCode.
        bundle.putInt("selet", requestCode);
        bundle.putInt("code", selectedIndex);
        bundle.putStringArrayList("imageuri", imageUris);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(view.getContext(), intent, options
                .toBundle());
    }

    /**
     * isApp selects the single-page resource mode, and resourceId is the drawable shown there; 0
     * means none was passed.
     */
    private boolean isApp;
    private int resourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_big_image);

        initViews();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, named after the current time in milliseconds,
     * inside a fixed folder under external storage. mkdir creates only that last folder level.
     * Each failure is only printed, and the next step still runs.
     */
    public static void saveImage(Context context, Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "CIO时代");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // Inserts the saved image into the system gallery with the file name as its title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + file.getAbsoluteFile())));
    }

    /**
     * The PhotoViews must exist before an adapter is set, because ImagePagerAdapter takes its
     * pages from photoViews by position.
     */
    private void initViews() {
        pageIndicator = findViewById(R.id.very_image_viewpager_text);
        saveButton = findViewById(R.id.tv_save_big_image);
        viewPager = findViewById(R.id.very_image_viewpager);
        dragLayout = findViewById(R.id.dragFrameLayout);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving starts only when permission is granted; a refusal or an error does
                // nothing and shows nothing.
                new RxPermissions(ViewBigImageActivity.this)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    saveCurrentImage();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });

        // The extras must include the "imageuri" list; "code" and "selet" fall back to 0 when
        // absent.
        Bundle bundle = getIntent().getExtras();

        startIndex = bundle.getInt("code");
        initialPosition = startIndex;
        requestCode = bundle.getInt("selet");
        isLocal = bundle.getBoolean("isLocal", false);

        imageUris = bundle.getStringArrayList("imageuri");

        isApp = bundle.getBoolean("isApp", false);
        resourceId = bundle.getInt("id", 0);

        // A PhotoView is built for every string even in app mode, where the pager does not use
        // them.
        for (int i = 0; i < imageUris.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            ViewCompat.setTransitionName(photoView, i + "000");
            photoView.setOnPhotoTapListener(ViewBigImageActivity.this);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });

            photoViews.add(photoView);
        }

        if (isApp) {
            // App mode gets no page listener, so the counter, currentPosition and the save button
            // are never updated there.
            ResourcePagerAdapter adapter = new ResourcePagerAdapter();
            viewPager.setAdapter(adapter);
            viewPager.setEnabled(false);
        } else {
            imageAdapter = new ImagePagerAdapter();
            viewPager.setAdapter(imageAdapter);
            // The page listener is attached only after this jump, so onPageSelected does not run
            // for the first page and currentPosition is set by hand.
            viewPager.setCurrentItem(startIndex);
            currentPosition = startIndex;

            viewPager.setOnPageChangeListener(this);
            viewPager.setEnabled(false);

            // The counter is filled here only when requestCode is 2, but onPageSelected always
            // rewrites it.
            if (requestCode == 2) {
                pageIndicator.setText(startIndex + 1 + " / " + imageUris.size());
            }
        }
    }

    /**
     * Saves the image at currentPosition and shows a toast when the save starts.
     */
    private void saveCurrentImage() {
        Toast.makeText(this, "开始下载图片", Toast.LENGTH_SHORT).show();
        // The worker saves the page shown at the tap, even if the user swipes on meanwhile.
        final int position = currentPosition;
        String uri = imageUris.get(position);
        File imageFile = new File(uri);
        if (imageFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            if (bitmap != null) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                saveImage(this, bitmap);
            }
        } else {
            // Picasso's blocking get() may not run on the main thread, so remote images are
            // fetched on a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String uri = imageUris.get(position);

                    try {
                        // Blocks until the image is downloaded and decoded; an IOException is only
                        // printed, and no success toast is shown.
                        Bitmap bitmap = Picasso.get().load(uri).get();
                        if (bitmap != null) {
                            saveImage(ViewBigImageActivity.this, bitmap);
                            // Toasts must be shown from the UI thread, so the success message is
                            // posted back to it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ViewBigImageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Serves the pre-built PhotoViews as pages, with one page per image string.
     */
    class ImagePagerAdapter extends PagerAdapter {
        LayoutInflater inflater;

        ImagePagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view here matters because the same instance is added again if the page
            // is rebuilt, and a view can only have one parent.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // An empty or null list gives zero pages.
            return (null == imageUris || imageUris.size() == 0) ? 0 : imageUris.size();
        }

        Object getItem(int index) {
            return imageUris.get(index);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the view built for this position, which also carries the transition name for
            // it.
            PhotoView photoView = photoViews.get(position);

            String uri = (String) getItem(position);
            File imageFile = new File(uri);
            // A string that names an existing file is loaded from disk; any other string goes to
            // Picasso as a URL.
            if (imageFile.exists()) {
                // Local files cannot be saved from here, so the save button is hidden while a local
                // page is shown; a neighbour page built ahead leaves it as it is.
                if (position == currentPosition) {
                    saveButton.setVisibility(View.GONE);
                }
                Picasso.get().load(imageFile).into(photoView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed load only shows a toast; the page stays blank.
                        Toast.makeText(getApplicationContext(), "资源加载异常", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Picasso.get().load(uri).into(photoView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(getApplicationContext(), "资源加载异常", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            container.addView(photoView, 0);

            // The page object is the view itself, so isViewFromObject can compare by identity.
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Builds one page from a layout and shows the passed drawable in it.
     */
    class ResourcePagerAdapter extends PagerAdapter {


        ResourcePagerAdapter() {

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = getLayoutInflater().inflate(R.layout.viewpager_very_image, container, false);

            PhotoView imageView = imageLayout.findViewById(R.id.zoom_image_view);
            final ProgressBar spinner = imageLayout.findViewById(R.id.loading);
            // The spinner is hidden at once because a resource image is set synchronously, with
            // nothing left to wait for.
            spinner.setVisibility(View.GONE);

            // When resourceId is 0 the page shows no image.
            if (resourceId != 0) {
                imageView.setImageResource(resourceId);
            }
            imageView.setOnPhotoTapListener(ViewBigImageActivity.this);

            container.addView(imageLayout, 0);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Indices start at 0 and the counter starts at 1, so index 2 of five images reads "3 / 5".
        pageIndicator.setText(index + 1 + " / " + imageUris.size());
        currentPosition = index;
        // Hides the save button when the shown string is an existing local file and shows it
        // otherwise.
        saveButton.setVisibility(new File(imageUris.get(index)).exists() ? View.GONE : View.VISIBLE);

        // Drag scaling is on only while the shown page is the one the viewer opened on.
        if (initialPosition == index) {
            dragLayout.setDragScale(true);
        } else {
            dragLayout.setDragScale(false);
        }
    }

    /**
     * finishAfterTransition plays the reverse shared-element animation where the platform supports
     * it, and otherwise just finishes.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (PhotoView p : photoViews) {
            p.onFinishTemporaryDetach();
        }
    }

    @Override
    public void onOutsidePhotoTap() {
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Used by each PhotoView's click listener; it closes the viewer the same way the tap callbacks
     * do.
     */
    public void close() {
        ActivityCompat.finishAfterTransition(this);
    }
}

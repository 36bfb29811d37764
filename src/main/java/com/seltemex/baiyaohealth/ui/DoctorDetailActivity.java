/*
 * Lets the signed-in doctor view their profile and replace the avatar. initData fetches the user
 * info and fills the name, job, hospital and department, intro, specialties and avatar views.
 * Tapping the avatar row opens an action sheet: the gallery entry asks for storage permission and
 * picks one image through Matisse, while the camera entry asks for storage and camera permission
 * and shoots into photoFile. Either path reaches onActivityResult, which sends the image to the
 * system crop screen. The cropped file at cropPath is then shown, uploaded, and set as the
 * portrait by its file id.
 */
package com.seltemex.baiyaohealth.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltemex.baiyaohealth.ConfigStore;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;
import com.seltemex.baiyaohealth.model.EmptyModel;
import com.seltemex.baiyaohealth.model.FileInfoModel;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.UserInfoBean;
import com.seltemex.baiyaohealth.util.ActionSheetDialog;
import com.seltemex.baiyaohealth.util.DensityUtil;
import com.seltemex.baiyaohealth.util.ImageLoader;
import com.seltemex.baiyaohealth.util.MatisseImageEngine;
import com.seltemex.baiyaohealth.util.ResponseHandler;
import com.seltemex.baiyaohealth.util.ToastUtil;
import com.seltemex.baiyaohealth.util.Wrapper;
import com.lzy.okgo.model.Response;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 医生详情界面
 */
public class DoctorDetailActivity extends BaseTitleBarActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_position)
    TextView tvDoctorPosition;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.tv_intro)
    TextView tvIntro;


    /**
     * Request codes route onActivityResult: 1001 for the gallery pick, 1002 for the crop, and the
     * literal 2 that takePhoto uses for the camera.
     */
    private int pickRequestCode = 1001;
    private String tag = getClass().getSimpleName();
    /**
     * Set by takePhoto before the camera starts and read back when the camera result arrives,
     * because the camera writes into this file instead of returning the image.
     */
    private File photoFile;
    /**
     * Absolute path of the crop output. cropImage sets it, onActivityResult shows and uploads it,
     * and uploadImage deletes it.
     */
    private String cropPath;
    private int cropRequestCode = 1002;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DoctorDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.doctor_detail_activity;
    }

    @Override
    protected void initData() {
        ApiClient.getUserInfo(new AuthCallback<MyResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<UserInfoBean>> response) {
                MyResponse<UserInfoBean> myResponse = response.body();
                // A success code of 1000 fills the views; any other code is passed to
                // ResponseHandler.
                if (myResponse.success == 1000) {
                    UserInfoBean userInfoBean = myResponse.data;
                    tvDoctorName.setText(userInfoBean.getUserName());
                    tvDoctorPosition.setText(userInfoBean.getClinicalJobName());
                    ImageLoader.getInstance().loadRoundedImage(userInfoBean.getNetUrl(), ivAvatar);
                    // Hospital and department share one view, separated by three spaces, e.g.
                    // "City Hospital   Cardiology".
                    tvDoctorTitle.setText(userInfoBean.getHospitalName() + "   " + userInfoBean.getDeptName());
                    tvIntro.setText(userInfoBean.getIntro());
                    tvGoodAt.setText(userInfoBean.getAttend());
                } else {
                    ResponseHandler.handleResponse(DoctorDetailActivity.this, myResponse);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText("我的资料");
    }

    @OnClick({R.id.rl_avatar})
    public void onViewClicked(View view) {
        showSelectDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch does not check resultCode. It goes on only if the photo file exists,
        // so a capture that wrote nothing stops here.
        if (requestCode == 2) {
            if (photoFile != null && photoFile.exists()) {
                cropImage(photoFile);
            }

        } else if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) { //相册
            // The picker is limited to one selection, so the first path is the only one.
            List<String> paths = Matisse.obtainPathResult(data);
            cropImage(new File(paths.get(0)));
        } else if (requestCode == cropRequestCode && resultCode == Activity.RESULT_OK) {
            // The local crop is shown at once as a preview; uploadImage later replaces it with the
            // server copy.
            if (new File(cropPath).exists()) {
                ImageLoader.getInstance().loadFile(new File(cropPath), ivAvatar);
            }

            uploadImage(cropPath);
        }
    }

    /**
     * Makes two chained requests: the file upload returns a FileInfoModel, whose file id is then
     * sent to uploadPortrait. The loading indicator belongs to the first request only, so it
     * closes when the file upload finishes, possibly before the portrait call returns.
     */
    private void uploadImage(String filePath) {
        showLoading("上传图片中...");
        ApiClient.uploadFile(filePath, new AuthCallback<MyResponse<FileInfoModel>>() {
            @Override
            public void onSuccess(Response<MyResponse<FileInfoModel>> response) {
                FileInfoModel fileInfoModel = response.body().data;
                ImageLoader.getInstance().loadSquareImage(fileInfoModel.getNetUrl(), ivAvatar);

                // The crop file is only needed until the upload, so it is deleted once the server
                // has accepted it.
                if (new File(cropPath).exists()) {
                    new File(cropPath).delete();
                }
                ApiClient.uploadPortrait(fileInfoModel.getFileid(), new AuthCallback<MyResponse<EmptyModel>>() {
                    @Override
                    public void onSuccess(Response<MyResponse<EmptyModel>> response) {
                        Log.e(tag, "onSuccess: " + Thread.currentThread().getName());
                        // Posts a Wrapper event on the default EventBus once the portrait is
                        // saved, for other subscribers to react to.
                        EventBus.getDefault().post(new Wrapper(3355443));
                    }

                    @Override
                    public void onFinish() {
                    }
                });

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void showSelectDialog() {

        // The sheet can be dismissed by back press or by touching outside it. Each item first
        // requests its runtime permissions through RxPermissions and only then starts capture or
        // picking.
        new ActionSheetDialog(this)
                .build()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addItem(getString(R.string.local_upload), ActionSheetDialog.TextColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {

                        new com.tbruyelle.rxpermissions2.RxPermissions(DoctorDetailActivity.this).request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                                @Override
                                public void onNext(Boolean granted) {
                                    // Opens an image-only picker limited to one choice; its result
                                    // reaches onActivityResult under pickRequestCode.
                                    if (granted) {
                                        Matisse.from(DoctorDetailActivity.this)
                                                .choose(MimeType.ofImage())
                                                .theme(R.style.Matisse_Dracula)
                                                .countable(false)
                                                .maxSelectable(1)
                                                .originalEnable(false)
                                                .maxOriginalSize(10)
                                                .imageEngine(new MatisseImageEngine())
                                                .forResult(pickRequestCode);
                                    } else {
                                        showToast("需要对应权限");
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                    }
                })
                .addItem(getString(R.string.camare_upload), ActionSheetDialog.TextColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {

                        new com.tbruyelle.rxpermissions2.RxPermissions(DoctorDetailActivity.this).request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onNext(Boolean granted) {
                                // With two permissions requested together, RxPermissions emits one
                                // combined result that is true only when both were granted.
                                if (granted) {
                                    takePhoto();
                                } else {
                                    showToast("需要对应权限");
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                })
                .show();
    }

    public void takePhoto() {

        // The photo is saved to external storage, so without a card no capture starts.
        if (!DensityUtil.isSdCardAvailable()) {
            ToastUtil.show("没有SD卡");
            return;
        }

        //创建文件夹
        String imageDir = ConfigStore.imageDir;
        File file = new File(imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is the current time in milliseconds plus ".jpg", which keeps each shot
        // distinct.
        photoFile = new File(file, System.currentTimeMillis() + ".jpg");
        photoFile.getParentFile().mkdirs();

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app use the content URI it was handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The result arrives in onActivityResult under request code 2.
        startActivityForResult(intent, 2);
    }

    private void cropImage(File photoFile) {
        String imageDir = ConfigStore.imageDir;
        File dirFile = new File(imageDir);
        //如果不存在，那就建立这个文件夹
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Each crop gets its own timestamped file in the same image folder as the photos.
        File file = new File(dirFile, System.currentTimeMillis() + ".jpg");
        cropPath = file.getAbsolutePath();



        // The system crop action produces a 1:1, 200x200 image. Because return-data is false, the
        // crop is written to the EXTRA_OUTPUT file rather than returned in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop screen reads its input through the media content URI that getImageUri builds.
        intent.setDataAndType(this.getImageUri(photoFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//输出时宽的比例
        intent.putExtra("aspectY", 1);//输出时高的比例
        intent.putExtra("outputX", 200);//输出时宽的大小
        intent.putExtra("outputY", 200);//输出时高的大小
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);//是否返回数据
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, cropRequestCode);
    }

    /**
     * 根据图片的filePath，获取该图片的URI
     */
    public Uri getImageUri(File photoFile) {
        /**
         * 获取真实的URI
         */
        String filePath = photoFile.getAbsolutePath();
        // Looks up the MediaStore row whose DATA column equals the file's absolute path, selecting
        // only its _ID.
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row, an existing file is registered by inserting its path, and the
            // new row's URI is returned; a missing file yields null.
            if (photoFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return this.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

}

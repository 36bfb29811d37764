/*
 * Supplies a three-page banner pager, each page inflated from one item layout holding an image and
 * a "next" text view. instantiateItem builds and attaches a page per position, destroyItem
 * detaches it, and isViewFromObject matches them because the page view is its own key. Only the
 * last page shows the next view, whose tap goes to the listener.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Drawable ids in page order; getCount is its length, so an added id adds a page and moves the
     * next view to it.
     */
    Integer[] banners = {R.drawable.doctor_banner2, R.drawable.doctor_banner3, R.drawable.doctor_banner1};
    BannerClickListener listener;

    public BannerPagerAdapter(BannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.boot_pager_item, container, false);
        ImageView imageView = view.findViewById(R.id.iv_img);
        TextView nextView = view.findViewById(R.id.tv_next);
        imageView.setImageResource(banners[position]);
        // With three banners only position 2 passes this test.
        if (position == banners.length - 1) {
            //最后一张显示按钮
            nextView.setVisibility(View.VISIBLE);
        } else {
            nextView.setVisibility(View.GONE);
        }
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; the tap is then ignored.
                if (listener != null) {
                    listener.onNextClick();
                }
            }
        });
        // The page is returned as its own key, which destroyItem casts back to View to remove.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface BannerClickListener {
        void onNextClick();
    }
}

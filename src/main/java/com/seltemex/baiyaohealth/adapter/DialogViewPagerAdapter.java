/*
 * Supplies the four fixed pages of a ViewPager dialog with tips for photographing a printed
 * medical record: photo requirements, focus, lighting and shooting angle. Each page shows a
 * picture, a title, a description and a row of indicator children. instantiateItem inflates a
 * fresh page per position, fills it through a ButterKnife-bound ViewHolder and adds it to the
 * container, and destroyItem removes it again. A single CloseListener, set through setListener, is
 * shared by every page's close icon, though only the first page shows that icon.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;

public class DialogViewPagerAdapter extends PagerAdapter {
    /**
     * Shared by all pages. While it is null, close clicks do nothing.
     */
    CloseListener listener;
    @Override
    public Object instantiateItem(@NonNull final  ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View view=LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_pager_item,container,false);
        ViewHolder  vh = new ViewHolder(view);
        // Marks the indicator child at this page's index as selected, so the row of dots shows the
        // current page. ll_diot must have at least getCount() children, or getChildAt returns null
        // and this call throws.
        vh.llDiot.getChildAt(position).setSelected(true);
        vh.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so a listener set after the page was created
                // still receives the click.
                if(listener!=null){
                    listener.onClose();
                }
            }
        });
        // Positions 0 to 3 match getCount(). Any other position would keep the layout's default
        // image and texts.
        switch (position){
            case 0:
                // Only the first page shows the close icon. Later pages use INVISIBLE, which,
                // unlike GONE, keeps the icon's space so the layout does not shift.
                vh.ivClose.setVisibility(View.VISIBLE);
                vh.ivLogo.setImageResource(R.drawable.teach_camera);
                vh.tvTitle.setText("照片要求");
                vh.tvDesc.setText("不支持手写识别，请拍摄\n打印的病历");
                break;
            case 1:
                vh.ivClose.setVisibility(View.INVISIBLE);
                vh.ivLogo.setImageResource(R.drawable.teach_photo2);
                vh.tvTitle.setText("对焦要求");
                vh.tvDesc.setText("点击屏幕，可以手动对焦");
                break;
            case 2:
                vh.ivClose.setVisibility(View.INVISIBLE);
                vh.ivLogo.setImageResource(R.drawable.teach_photo3);
                vh.tvTitle.setText("光照条件");
                vh.tvDesc.setText("拍摄时注意光照的影响，尽量\n避免反光和黑影");
                break;
            case 3:
                vh.ivClose.setVisibility(View.INVISIBLE);
                vh.ivLogo.setImageResource(R.drawable.teach_photo4);
                vh.tvTitle.setText("拍摄角度");
                vh.tvDesc.setText("请把整个病历充满取景框，\n避免倾斜或缺失");
                break;

        }
        // Adding this view and returning the same object is what lets isViewFromObject match pages
        // by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed page count. It must agree with the cases in instantiateItem and with the number of
        // indicator children in ll_diot.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.ll_diot)
        LinearLayout llDiot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns close clicks off.
     */
    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    public interface CloseListener{
        void onClose();
    }

}

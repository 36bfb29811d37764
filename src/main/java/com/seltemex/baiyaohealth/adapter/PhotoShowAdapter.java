/*
 * Shows a list of ImageBean photos, each row loading the bean's network URL into an ImageView
 * through the ImageLoader singleton. A tap on a photo is forwarded to the optional
 * ItemClickListener with the view, its position and its URL, so the caller decides what a tap
 * does.
 */
package com.seltemex.baiyaohealth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.model.ImageBean;
import com.seltemex.baiyaohealth.util.ImageLoader;

import java.util.List;

public class PhotoShowAdapter extends RecyclerView.Adapter<PhotoShowAdapter.PhotoViewHolder> {
    private List<ImageBean> images;
    private Context context;
    /**
     * Optional and read at click time, so taps made before setListener are ignored.
     */
    ItemClickListener listener;

    public PhotoShowAdapter(Context context, List<ImageBean> images) {
        this.images = images;
        this.context = context;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.photo_show_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder viewHolder, int i) {
        // Only each bean's network URL is used. The list is read live, so its size must match what
        // the RecyclerView was last told.
        viewHolder.bind(i,images.get(i).getNetUrl());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photoImg)
        ImageView photoImg;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position, final String url) {
            // The URL and the view are handed to the ImageLoader singleton on every bind.
            ImageLoader.getInstance().loadImage(url, photoImg);
            // The listener is replaced on each bind, so the captured position and url belong to
            // the bean now shown. The position is the one at bind time and does not change if
            // items move without a rebind.
            photoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(photoImg, position,url);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; null turns taps off.
     */
    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(ImageView view,int position,String url);
    }
}

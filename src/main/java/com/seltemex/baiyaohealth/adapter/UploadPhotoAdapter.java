/*
 * Shows photos for upload, each item a String that is either a local file path or an image
 * address. The class supplies the layout id, holder creation and convert to BaseSimpleAdapter, and
 * convert passes each string to ViewHolder.bind. Delete and photo taps go to the
 * OnPhotoActionListener with the path and position.
 */
package com.seltemex.baiyaohealth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseSimpleAdapter;
import com.seltemex.baiyaohealth.util.ImageLoader;

import java.io.File;
import java.util.List;

public class UploadPhotoAdapter extends BaseSimpleAdapter<String> {
    /**
     * Read on each bind to show or hide deleteBlack; starts true.
     */
    private boolean deleteVisible = true;
    OnPhotoActionListener listener;

    /**
     * A raw List; convert receives its items as String.
     */
    public UploadPhotoAdapter(List dataList, Context context, OnPhotoActionListener listener) {
        super(dataList, context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v) {
        return new UploadPhotoAdapter.ViewHolder(v);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, String data, int position) {
        // Holders of another type are left unbound.
        if (holder instanceof UploadPhotoAdapter.ViewHolder) {
            ((ViewHolder) holder).bind(data, position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.up_load_photo_item;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_delete)
        View ivDelete;
        @BindView(R.id.iv_delete_black)
        ImageView deleteBlack;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(String photoPath, int position) {
            if (deleteVisible) {
                deleteBlack.setVisibility(View.VISIBLE);
            } else {
                deleteBlack.setVisibility(View.GONE);
            }
            // A string naming an existing file loads from disk; any other, such as a URL, goes to
            // loadImage. Existence is checked per bind, so a file deleted later falls back to
            // loadImage.
            File file = new File(photoPath);
            //如果photo是文件路径
            if (file.exists()) {
                ImageLoader.getInstance().loadFile(file, ivPhoto);
            } else {
                //如果photo是地址
                ImageLoader.getInstance().loadImage(photoPath,ivPhoto);
            }

            // Listeners are replaced on each bind and capture this bind's path and position; a
            // null listener makes taps do nothing.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDeleteClick(photoPath, position);
                    }
                }
            });
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPhotoClick(ivPhoto, photoPath, position);
                    }
                }
            });
        }
    }

    /**
     * Row callbacks: delete tap with path and position, photo tap also with the image view.
     */
    public interface OnPhotoActionListener {
        //点击删除图片
        void onDeleteClick(String photoPath, int position);

        //点击图片
        void onPhotoClick(ImageView ivPhoto, String photoPath, int position);
    }
}

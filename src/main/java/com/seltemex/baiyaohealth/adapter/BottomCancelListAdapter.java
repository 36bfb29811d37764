/*
 * Shows a fixed array of strings as tappable rows in a RecyclerView and reports the text of a
 * tapped row to one optional listener. Each row is inflated from the cancel-item layout, and its
 * holder binds its views through ButterKnife. The holder's bind sets the row text and puts a click
 * handler on the row container. The listener is shared by all rows and may be set before or after
 * rows are bound.
 */
package com.seltemex.baiyaohealth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;

public class BottomCancelListAdapter extends RecyclerView.Adapter<BottomCancelListAdapter.BottomCancelViewHolder> {
    private Context context;
    private String[] items;
    /**
     * Read when a row is tapped, not when it is bound, so a listener set later still gets taps on
     * rows already bound; while it is null, taps are ignored.
     */
    ItemClickListener listener;


    public BottomCancelListAdapter(String[] items,Context context) {
        this.items = items;
        this.context=context;
    }
    @NonNull
    @Override
    public BottomCancelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cancleView = LayoutInflater.from(context).inflate(R.layout.bottom_item_cancel, parent, false);
        return new BottomCancelViewHolder(cancleView);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomCancelViewHolder holder, int position) {
        holder.bind(items[position]);
    }

    @Override
    public int getItemCount() {
        // The items array must be non-null, since its length is the row count.
        return items.length;
    }

    class BottomCancelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cancel_tv)
        TextView tvCancel;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public BottomCancelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(final String text) {
            tvCancel.setText(text);
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemClick(text);
                    }
                }
            });
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
    public interface ItemClickListener{
        void onItemClick(String text);
    }
}

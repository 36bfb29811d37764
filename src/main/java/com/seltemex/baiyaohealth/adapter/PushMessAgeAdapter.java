/*
 * Shows stored push messages as list rows with a type label, title, description, time and a read
 * or unread dot. BaseQuickAdapter inflates the message layout and calls convert for each item.
 * convert wraps the row in a new ViewHolder that binds the views and fills them from the
 * PushMessageBean. The read dot comes from checking whether the message is already in the local
 * push-message table, which the DAO taken in the constructor reads.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.model.PushMessageBean;
import com.seltemex.baiyaohealth.model.PushMessageBeanDao;

import java.util.List;

public class PushMessAgeAdapter extends BaseQuickAdapter {
    /**
     * DAO fetched once from the app's DAO session and shared by every row's bind.
     */
    private final PushMessageBeanDao messageDao;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PushMessageBean, or the cast throws a ClassCastException.
        bindMessage(helper, (PushMessageBean) item);
    }

    public PushMessAgeAdapter() {
        super(R.layout.item_push_message_layout);
        messageDao = AppContext.getInstance().getDaoSession().getPushMessageBeanDao();
    }

    protected void bindMessage(BaseViewHolder helper, PushMessageBean item) {
        View view = helper.itemView;
        // A new holder, and a fresh view lookup, is created on every convert, so nothing is cached
        // between binds of the same row.
        ViewHolder holder = new ViewHolder(view);
        holder.bind(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_red)
        ImageView ivRed;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(PushMessageBean item) {
            // messageType must be a numeric string, or parseInt throws a NumberFormatException.
            // Type 1 gets its own label, while 0 and every other number share the default label.
            int messageType = Integer.parseInt(item.getMessageType());
            switch (messageType) {
                case 0:
                    tvType.setText("系统消息");
                    break;

                case 1:
                    tvType.setText("处方消息");
                    break;

                default:
                    tvType.setText("系统消息");
                    break;
            }
            // The title view shows the raw message type string, not a separate title field.
            tvTitle.setText(item.getMessageType());
            tvDesc.setText(item.getMessageDetails());
            tvTime.setText(item.getCreateTime());
            // Messages already stored in the database count as read
            List<PushMessageBean> list = messageDao.queryBuilder().build().list();
            boolean readed = list.contains(item);
            if (readed) {

                ivRed.setImageResource(R.drawable.gray_circle);
            } else {
                ivRed.setImageResource(R.drawable.red_circle);
            }
        }
    }
}

/*
 * RecyclerView adapter for contact search results. onCreateViewHolder inflates the search row and
 * Butter Knife binds its views; onBindViewHolder casts each holder to SearchViewHolder and fills
 * name, avatar and bracketed phone from the ContactsBean at that position. Mode 0 uses the user
 * name with one default-avatar pair; any other mode uses the doctor name with another. Row taps go
 * to the listener from setOnItemClickListener.
 */
package com.seltemex.baiyaohealth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.model.ContactsBean;
import com.seltemex.baiyaohealth.util.ImageLoader;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Contents are read on each bind, so the caller owns the list; changes need the usual notify
     * calls to show.
     */
    private final List<ContactsBean> contacts;
    private final Context context;
    private int mode;
    private OnItemClickListener listener;

    public SearchResultAdapter(List<ContactsBean> contacts, Context context, int mode) {
        this.contacts = contacts;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateSearchViewHolder creates only SearchViewHolder.
        onBindSearchViewHolder((SearchViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateSearchViewHolder(parent, viewType);
    }

    @NonNull
    public SearchViewHolder onCreateSearchViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_list, parent, false);
        return new SearchViewHolder(view);
    }

    public void onBindSearchViewHolder(@NonNull SearchViewHolder viewHolder, int position) {
        ContactsBean contact = contacts.get(position);
        String sex = contact.getSex();
        String smallNetUrl = contact.getSmallNetUrl();
        // Mode 0 shows the user name; any other mode shows the doctor name.
        if (mode == 0) {
            viewHolder.tvName.setText(contact.getUserName());
            if (TextUtils.isEmpty(smallNetUrl)) {
                //未设置头像，根据性别显示默认头像
                if (sex.equals("0")) {
                    //男
                    viewHolder.ivIcon.setImageResource(R.drawable.txlhz_m);
                } else {
                    //女
                    viewHolder.ivIcon.setImageResource(R.drawable.txlhz_w);
                }
            } else {
                //已设置头像
                ImageLoader.getInstance().loadSquareImage(smallNetUrl,viewHolder.ivIcon);
            }
        } else {
            viewHolder.tvName.setText(contact.getDoctorname());
            if (TextUtils.isEmpty(contact.getSmallNetUrl())) {
                //未设置头像，根据性别设置默认头像
                if (sex.equals("0")) {
                    //男
                    viewHolder.ivIcon.setImageResource(R.drawable.txl_m);
                } else {
                    //女
                    viewHolder.ivIcon.setImageResource(R.drawable.txl_w);
                }
            } else {
                //已设置头像
                ImageLoader.getInstance().loadSquareImage(contact.getSmallNetUrl(),viewHolder.ivIcon);
            }
        }
        // The phone is shown in brackets, e.g. "12345" becomes "(12345)". An empty phone clears
        // tvPhone, which a recycled row may still hold.
        if (!TextUtils.isEmpty(contact.getMobilePhone())) {
            viewHolder.tvPhone.setText("(" + contact.getMobilePhone() + ")");
        } else {
            viewHolder.tvPhone.setText("");
        }

        // The listener is called without a null check, so setOnItemClickListener must run before a
        // row is tapped. The captured contact is the one of this bind, so a recycled row reports
        // its latest item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(contact);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contacts == null ? 0 : contacts.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(ContactsBean contact);
    }

    /**
     * Its annotated fields are filled by the matching _ViewBinding class through ButterKnife.bind.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_item_icon)
        ImageView ivIcon;
        @BindView(R.id.search_item_name)
        TextView tvName;
        @BindView(R.id.search_item_phone)
        TextView tvPhone;
        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

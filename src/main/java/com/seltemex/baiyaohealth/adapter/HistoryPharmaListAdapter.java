/*
 * Renders a list of reviewed prescriptions (TakerListBean) by overriding BaseLoadMoreAdapter's
 * createItemViewHolder and bindItem hooks, using the inflater and context fields it inherits. Each
 * row shows the prescription number, date, doctor and department, the patient's name with sex and
 * age, the diagnosis, a pass/fail status and an optional re-check marker. Tapping the row opens
 * PrescriptionReviewActivity for that prescription.
 */
package com.seltemex.baiyaohealth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseLoadMoreAdapter;
import com.seltemex.baiyaohealth.model.TakerListBean;
import com.seltemex.baiyaohealth.ui.PrescriptionReviewActivity;

public class HistoryPharmaListAdapter extends BaseLoadMoreAdapter<TakerListBean> {
    public HistoryPharmaListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Always inflates this fixed row layout, with attachToRoot false because the RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.item_pharmacist_taker_layout_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, TakerListBean item, final int position) {
        // Only this adapter's ViewHolder is filled; a holder of any other class passed in is left
        // untouched.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(item, position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_taker_num)
        TextView tvTakerNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_nickname)
        LinearLayout llNickname;
        @BindView(R.id.tv_room)
        TextView tvRoom;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.view_head)
        View viewHead;
        @BindView(R.id.tv_result)
        TextView tvResult;
        @BindView(R.id.tv_recheck)
        TextView tvRecheck;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final TakerListBean bean, final int position) {

            bean.getIsValid();

            // Any audit result other than exactly "1" shows as fail (不通过). This list has no
            // pending state.
            if (bean.getAuditResult().equals("1")) {
                tvStatus.setText("通过");
            } else {
                tvStatus.setText("不通过");

            }

            // Every label is rebuilt on each bind, so a recycled row never keeps text from its
            // previous item.
            tvTakerNum.setText("处方号   " +bean.getPrescriptionNumber());
            tvTime.setText(bean.getPrescriptionDate());
            tvName.setText(bean.getDoctor() + "  " + bean.getHospitalDepartment());

            // Sex "0" renders as male (男) and every other value, null included, as female (女). For
            // example, name A, sex "0" and age 30 give "A  男  30岁".
            if ("0".equals(bean.getSex())) {
                tvRoom.setText(bean.getRealName() + "  男  " + bean.getAge() + "岁");
            } else {
                tvRoom.setText(bean.getRealName() + "  女  " + bean.getAge() + "岁");
            }
            tvResult.setText(bean.getDiagnosticInfo());

            //是否复审
            if (Boolean.valueOf(bean.getAuditor())) {
                tvRecheck.setVisibility(View.VISIBLE);
            } else {
                tvRecheck.setVisibility(View.GONE);
            }
            // A new listener is set on each bind so the click always uses the bean currently shown
            // in this row.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Appending "" passes the id as a String, whatever type getGuId returns.
                    PrescriptionReviewActivity.launch(context, bean.getGuId() + "");
                }
            });
        }

    }
}

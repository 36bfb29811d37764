/*
 * Shows pharmacist-side prescription rows through BaseQuickAdapter, whose convert callback hands
 * each raw list item here. convert casts the item to TakerListBean, bindItem wraps the row view in
 * a fresh ButterKnife-bound ViewHolder, and bind writes the status, prescription, doctor, patient
 * and diagnosis texts into it. Unlike the history list, this one can show a pending status and a
 * header view on one row, and it sets no click handler.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.model.TakerListBean;

import java.util.List;

/**
 * Raw BaseQuickAdapter type: items arrive as Object, so the list passed in must hold only
 * TakerListBean or the cast in convert throws ClassCastException.
 */
public class MainPharmacistAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
           bindItem(helper, (TakerListBean) item);
    }

    public MainPharmacistAdapter(@Nullable List data) {
        // Every row uses item_pharmacist_taker_layout, and the list is handed to the base adapter.
        super(R.layout.item_pharmacist_taker_layout, data);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, TakerListBean item) {
        View view = baseViewHolder.itemView;
        // A new holder is built on each bind, so the ButterKnife lookups are repeated every time
        // rather than kept on the row.
        ViewHolder holder = new ViewHolder(view);
        holder.bind(item,baseViewHolder.getLayoutPosition());
    }

    public class ViewHolder {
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
            ButterKnife.bind(this, view);
        }

        public void bind(final TakerListBean bean, final int position) {
            // Layout position 1 is the only row that reveals viewHead. Every other row hides it
            // with GONE, so a recycled row loses it again.
            if (position == 1) {
                viewHead.setVisibility(View.VISIBLE);
            } else {
                viewHead.setVisibility(View.GONE);
            }
            // isValid "2" takes priority and shows pending (待审核) whatever the audit result.
            // Otherwise "1" means pass and anything else, null included, means fail.
            if ("2".equals(bean.getIsValid())) {
                tvStatus.setText("待审核");
            } else {
                if ("1".equals(bean.getAuditResult())) {
                    tvStatus.setText("通过");
                } else {
                    tvStatus.setText("不通过");
                }
            }
            // The number follows a full-width colon; for example, number 123 gives "处方号：123".
            tvTakerNum.setText("处方号：" + bean.getPrescriptionNumber());
            tvTime.setText(bean.getPrescriptionDate());
            tvName.setText(bean.getDoctor() + "  " + bean.getHospitalDepartment());
            // Sex "0" is male (男); any other value, null included, is female (女).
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
        }
    }
}

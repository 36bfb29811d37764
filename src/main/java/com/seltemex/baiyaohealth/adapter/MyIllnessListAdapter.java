/*
 * Lists a patient's case histories in a RecyclerView, turning each CaseHistoryBean into one row
 * with the visit date, the doctor with an optional job title, the hospital and the department.
 * onCreateViewHolder inflates a row and binds its views through ButterKnife, and onBindViewHolder
 * hands the bean at that position to ViewHolder.bind. bind makes both the row and its detail view
 * open a detail screen. The Activity serves both as the inflation context and as the context for
 * starting those screens.
 */
package com.seltemex.baiyaohealth.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.model.CaseHistoryBean;
import com.seltemex.baiyaohealth.ui.CaseDetailActivity;
import com.seltemex.baiyaohealth.ui.CustomIllnessDetailActivity;

import java.util.List;

public class MyIllnessListAdapter extends RecyclerView.Adapter<MyIllnessListAdapter.ViewHolder>{


    /**
     * Used to inflate rows and to start the detail activities.
     */
    private Activity activity;
    /**
     * Held by reference, not copied: the caller's later changes appear on the next bind, but the
     * caller must notify the adapter for the RecyclerView to re-read the count.
     */
    private List<CaseHistoryBean> cases;

    public MyIllnessListAdapter(List<CaseHistoryBean> cases, Activity activity) {
        this.cases = cases;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row correct layout params
        // while leaving attachment to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_illness_list,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position i comes from the RecyclerView and lies within 0..getItemCount()-1 at bind time.
        viewHolder.bind(cases.get(i));
    }

    @Override
    public int getItemCount() {
        return cases.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_visit_time)
        TextView tv_visit_time;
        @BindView(R.id.tv_visit_doctor)
        TextView tv_visit_doctor;
        @BindView(R.id.tv_visit_hospital)
        TextView tv_visit_hospital;
        @BindView(R.id.tv_visit_department)
        TextView tv_visit_department;
        @BindView(R.id.tv_visit_detail)
        TextView tv_visit_detail;
        @BindView(R.id.illness_item)
        LinearLayout illness_item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final CaseHistoryBean bean){
            // Hides the doctor line when the name is null or empty. Its text is still set below,
            // so a later bind with a name can show it again.
            if(TextUtils.isEmpty(bean.getDoctorName())){
                tv_visit_doctor.setVisibility(View.GONE);
            }else{
                tv_visit_doctor.setVisibility(View.VISIBLE);
            }
            // The job title is appended in parentheses only when present. For example, doctor X
            // with title Y gives "X  (Y)", and with no title just "X".
            if(TextUtils.isEmpty(bean.getClinicalJobName())){
                tv_visit_doctor.setText(bean.getDoctorName());
            }else{
                tv_visit_doctor.setText(bean.getDoctorName()+"  ("+bean.getClinicalJobName()+")");
            }

            // These texts are set on every bind, so a recycled row never keeps the previous case's
            // values.
            tv_visit_hospital.setText(bean.getHospitalName());
            tv_visit_department.setText(bean.getHospitalDeptName());
            tv_visit_time.setText(bean.getPrescriptionDate());
            illness_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty or null prescription number opens CustomIllnessDetailActivity with
                    // the raw id. Otherwise CaseDetailActivity gets the id as a String plus the
                    // customer user id.
                    if(TextUtils.isEmpty(bean.getPrescriptionNum())){
                        CustomIllnessDetailActivity.start(activity, bean.getGuId());
                    }else{
                        CaseDetailActivity.start(activity,  bean.getGuId() + "", bean.getCustomerUserId());
                    }
                }
            });
            // The detail view repeats the row's routing, so either tap opens the same screen for
            // this bean.
            tv_visit_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(TextUtils.isEmpty(bean.getPrescriptionNum())){
                        CustomIllnessDetailActivity.start(activity,  bean.getGuId());
                    }else{
                        CaseDetailActivity.start(activity,  bean.getGuId() + "", bean.getCustomerUserId());
                    }
                }
            });
        }
    }
}

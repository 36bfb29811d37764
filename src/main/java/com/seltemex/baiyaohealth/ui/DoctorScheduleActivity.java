/*
 * Shows the doctor's consultation schedule screen; the code only supplies the layout and sets the
 * title, leaving initViews empty.
 */
package com.seltemex.baiyaohealth.ui;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseTitleBarActivity;

/***
 * 医生坐诊信息
 */
public class DoctorScheduleActivity extends BaseTitleBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.doctor_schedule_layout;
    }

    @Override
    protected void initData() {
        setTitleText("坐诊信息");
    }

    @Override
    protected void initViews() {

    }
}

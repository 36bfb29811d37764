/*
 * Finds the summary footer's views by id in a footer view and stores them in a CaseDetailAdapter
 * foot holder, then clears them on unbind. Every lookup is required and typed, so a missing id or
 * a mismatched view class makes construction throw, naming the field. The holder's summary binding
 * reads these fields, so it needs them set, which holds from construction until unbind.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class CaseDetailAdapter$ViewHolderFoot_ViewBinding implements Unbinder {
    private CaseDetailAdapter.ViewHolderFoot target;

    @UiThread
    public CaseDetailAdapter$ViewHolderFoot_ViewBinding(CaseDetailAdapter.ViewHolderFoot target, View source) {
        this.target = target;

        // Each holder field is assigned directly from here, so the holder's fields must stay
        // accessible to this class rather than private.
        target.tvDoctorSuggest = Utils.findRequiredViewAsType(source, R.id.tv_doctor_suggest, "field 'tvDoctorSuggest'", TextView.class);
        target.llDoctorSuggest = Utils.findRequiredViewAsType(source, R.id.ll_doctor_suggest, "field 'llDoctorSuggest'", LinearLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.llMedicine = Utils.findRequiredViewAsType(source, R.id.ll_medicine, "field 'llMedicine'", LinearLayout.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.llUserResult = Utils.findRequiredViewAsType(source, R.id.ll_user_result, "field 'llUserResult'", LinearLayout.class);
        target.tvUserResult = Utils.findRequiredViewAsType(source, R.id.tv_user_result, "field 'tvUserResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseDetailAdapter.ViewHolderFoot target = this.target;
        // Unbind can run only once per binding: target is nulled before the fields, so a repeat
        // call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDoctorSuggest = null;
        target.llDoctorSuggest = null;
        target.tvTotalPrice = null;
        target.llMedicine = null;
        target.tvTotalNum = null;
        target.llUserResult = null;
        target.tvUserResult = null;
    }
}

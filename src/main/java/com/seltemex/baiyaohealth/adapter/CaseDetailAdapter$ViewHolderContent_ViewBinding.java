/*
 * Finds a medicine row's views by id in a row view and stores them in the fields of a
 * CaseDetailAdapter content holder, then clears them all on unbind. Every lookup is required and
 * typed, so a missing id or a view of another class makes construction fail with the field name in
 * the message. The holder's bind code reads these fields, so it only works between construction
 * and unbind.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class CaseDetailAdapter$ViewHolderContent_ViewBinding implements Unbinder {
    private CaseDetailAdapter.ViewHolderContent target;

    @UiThread
    public CaseDetailAdapter$ViewHolderContent_ViewBinding(CaseDetailAdapter.ViewHolderContent target, View source) {
        this.target = target;

        // Lookups run in order against source, which is the item view the holder passed to
        // ButterKnife.bind.
        target.ivMedicineLogo = Utils.findRequiredViewAsType(source, R.id.iv_medicine_logo, "field 'ivMedicineLogo'", ImageView.class);
        target.tvMedicalName = Utils.findRequiredViewAsType(source, R.id.tv_medical_name, "field 'tvMedicalName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvMedicalNum = Utils.findRequiredViewAsType(source, R.id.tv_medical_num, "field 'tvMedicalNum'", TextView.class);
        // Here the row container is looked up as a RelativeLayout, matching the holder's field
        // type, so the layout's ll_item view must be one.
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
        target.tvUsage1 = Utils.findRequiredViewAsType(source, R.id.tv_usage1, "field 'tvUsage1'", TextView.class);
        target.tvUsage2 = Utils.findRequiredViewAsType(source, R.id.tv_usage2, "field 'tvUsage2'", TextView.class);
        target.tvUsage3 = Utils.findRequiredViewAsType(source, R.id.tv_usage3, "field 'tvUsage3'", TextView.class);
        target.tvUsage4 = Utils.findRequiredViewAsType(source, R.id.tv_usage4, "field 'tvUsage4'", TextView.class);
        target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseDetailAdapter.ViewHolderContent target = this.target;
        // A second unbind finds target already null and throws, because the target reference is
        // dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMedicineLogo = null;
        target.tvMedicalName = null;
        target.tvType = null;
        target.tvAddress = null;
        target.tvPrice = null;
        target.tvMedicalNum = null;
        target.llItem = null;
        target.tvUsage1 = null;
        target.tvUsage2 = null;
        target.tvUsage3 = null;
        target.tvUsage4 = null;
        target.tvSuggest = null;
    }
}

/*
 * Finds the case header's views by id in a header view and stores them in a CaseDetailAdapter head
 * holder, including the thumbnail strip and the photo block, then clears them all on unbind. Each
 * lookup is required and typed, so a missing id or a view of another class makes construction
 * throw with the field's name. The head holder's bind code reads these fields, so it can run only
 * between construction and unbind.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class CaseDetailAdapter$ViewHolderHead_ViewBinding implements Unbinder {
    private CaseDetailAdapter.ViewHolderHead target;

    @UiThread
    public CaseDetailAdapter$ViewHolderHead_ViewBinding(CaseDetailAdapter.ViewHolderHead target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvYearOld = Utils.findRequiredViewAsType(source, R.id.tv_year_old, "field 'tvYearOld'", TextView.class);
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
        target.llUserInfos = Utils.findRequiredViewAsType(source, R.id.ll_user_infos, "field 'llUserInfos'", LinearLayout.class);
        target.tvDoctoDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_docto_diagnosis, "field 'tvDoctoDiagnosis'", TextView.class);
        target.llDoctorDiagnosis = Utils.findRequiredViewAsType(source, R.id.ll_doctor_diagnosis, "field 'llDoctorDiagnosis'", LinearLayout.class);
        target.ivTaker = Utils.findRequiredViewAsType(source, R.id.iv_taker, "field 'ivTaker'", ImageView.class);
        // The photo block and the thumbnail strip are separate fields: the head holder toggles the
        // block's visibility and adds thumbnails to the strip.
        target.llBigTaker = Utils.findRequiredViewAsType(source, R.id.ll_big_taker, "field 'llBigTaker'", LinearLayout.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseDetailAdapter.ViewHolderHead target = this.target;
        // Calling unbind twice throws here, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvSex = null;
        target.tvYearOld = null;
        target.tvDoctor = null;
        target.llUserInfos = null;
        target.tvDoctoDiagnosis = null;
        target.llDoctorDiagnosis = null;
        target.ivTaker = null;
        target.llBigTaker = null;
        target.llPhoto = null;
    }
}

/*
 * Fills the nineteen annotated fields of PrescriptionReviewAdapter.ViewHolderHead from the header
 * row's views, and clears them on unbind. The constructor must run before the header's bind method
 * reads any of these fields. unbind forgets the holder and then nulls every field, so a repeated
 * call is refused.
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

public class PrescriptionReviewAdapter$ViewHolderHead_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, and that null is what the guard in unbind
   * checks.
   */
  private PrescriptionReviewAdapter.ViewHolderHead target;

  @UiThread
  public PrescriptionReviewAdapter$ViewHolderHead_ViewBinding(
      PrescriptionReviewAdapter.ViewHolderHead target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from source or has a different view class. The header layout must therefore contain all
    // nineteen ids with these exact types.
    target.tvNotGo = Utils.findRequiredViewAsType(source, R.id.tv_not_go, "field 'tvNotGo'", TextView.class);
    target.llNoGo = Utils.findRequiredViewAsType(source, R.id.ll_no_go, "field 'llNoGo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvYearOld = Utils.findRequiredViewAsType(source, R.id.tv_year_old, "field 'tvYearOld'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.llUserInfos = Utils.findRequiredViewAsType(source, R.id.ll_user_infos, "field 'llUserInfos'", LinearLayout.class);
    target.tvSickDesc = Utils.findRequiredViewAsType(source, R.id.tv_sick_desc, "field 'tvSickDesc'", TextView.class);
    target.tvOldSick = Utils.findRequiredViewAsType(source, R.id.tv_old_sick, "field 'tvOldSick'", TextView.class);
    target.tvAllergySick = Utils.findRequiredViewAsType(source, R.id.tv_allergy_sick, "field 'tvAllergySick'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.llSickInfos = Utils.findRequiredViewAsType(source, R.id.ll_sick_infos, "field 'llSickInfos'", LinearLayout.class);
    target.tvSickinfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_sickinfo_desc, "field 'tvSickinfoDesc'", TextView.class);
    target.llSickDesc = Utils.findRequiredViewAsType(source, R.id.ll_sick_desc, "field 'llSickDesc'", LinearLayout.class);
    // The header's bind never reads ivTaker, yet the id is still required, so removing it from the
    // layout would break holder creation.
    target.ivTaker = Utils.findRequiredViewAsType(source, R.id.iv_taker, "field 'ivTaker'", ImageView.class);
    target.llBigTaker = Utils.findRequiredViewAsType(source, R.id.ll_big_taker, "field 'llBigTaker'", LinearLayout.class);
    // llPhoto must be a LinearLayout: the header bind adds thumbnails to it and casts their layout
    // params to LinearLayout.LayoutParams.
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvDoctoDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_docto_diagnosis, "field 'tvDoctoDiagnosis'", TextView.class);
    target.llDoctorDiagnosis = Utils.findRequiredViewAsType(source, R.id.ll_doctor_diagnosis, "field 'llDoctorDiagnosis'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionReviewAdapter.ViewHolderHead target = this.target;
    // The target is cleared before the fields are nulled, so a second call throws here without
    // touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotGo = null;
    target.llNoGo = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvYearOld = null;
    target.tvDoctor = null;
    target.llUserInfos = null;
    target.tvSickDesc = null;
    target.tvOldSick = null;
    target.tvAllergySick = null;
    target.tvResult = null;
    target.llSickInfos = null;
    target.tvSickinfoDesc = null;
    target.llSickDesc = null;
    target.ivTaker = null;
    target.llBigTaker = null;
    target.llPhoto = null;
    target.tvDoctoDiagnosis = null;
    target.llDoctorDiagnosis = null;
  }
}

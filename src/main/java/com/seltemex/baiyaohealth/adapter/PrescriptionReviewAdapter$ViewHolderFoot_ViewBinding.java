/*
 * Fills the seven annotated fields of PrescriptionReviewAdapter.ViewHolderFoot from the footer
 * row's views, and nulls them again in unbind. The constructor has to run before the holder's bind
 * method uses those fields. After unbind the holder's views are unusable, and a second unbind
 * throws.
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

public class PrescriptionReviewAdapter$ViewHolderFoot_ViewBinding implements Unbinder {
  private PrescriptionReviewAdapter.ViewHolderFoot target;

  @UiThread
  public PrescriptionReviewAdapter$ViewHolderFoot_ViewBinding(
      PrescriptionReviewAdapter.ViewHolderFoot target, View source) {
    this.target = target;

    // A missing id or a view of another class throws an IllegalStateException naming the quoted
    // field, so a footer layout without these ids fails when the holder is created.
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
    PrescriptionReviewAdapter.ViewHolderFoot target = this.target;
    // The saved target doubles as the "already unbound" flag: null means unbind has run and the
    // call is rejected.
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

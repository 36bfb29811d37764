/*
 * Fills the twelve annotated view fields of PrescriptionReviewAdapter.ViewHolderContent from an
 * inflated medicine row, and later clears them. The constructor looks up each view by id inside
 * the source view and stores it in the holder. unbind sets the same fields back to null and drops
 * the holder, so it must run after construction and only once.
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

public class PrescriptionReviewAdapter$ViewHolderContent_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private PrescriptionReviewAdapter.ViewHolderContent target;

  @UiThread
  public PrescriptionReviewAdapter$ViewHolderContent_ViewBinding(
      PrescriptionReviewAdapter.ViewHolderContent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source or the view is not of the given class. A row layout that lacks any of
    // these ids therefore fails when the holder is created, not later during bind.
    target.ivMedicineLogo = Utils.findRequiredViewAsType(source, R.id.iv_medicine_logo, "field 'ivMedicineLogo'", ImageView.class);
    target.tvMedicalName = Utils.findRequiredViewAsType(source, R.id.tv_medical_name, "field 'tvMedicalName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMedicalNum = Utils.findRequiredViewAsType(source, R.id.tv_medical_num, "field 'tvMedicalNum'", TextView.class);
    // The layout must declare this id as a RelativeLayout, because the lookup casts it to that
    // class.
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
    PrescriptionReviewAdapter.ViewHolderContent target = this.target;
    // The reference is cleared before the fields are nulled, so any second call fails here instead
    // of touching the holder again.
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

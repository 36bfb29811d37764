/*
 * Binds the person-details views into a PersonInfoDetailsActivity and releases them later. The
 * constructor looks up each required view by id in the source view and assigns it to the
 * activity's field, and fails if any id is missing or holds the wrong type. The add-address view
 * also gets a debounced click listener that calls addAddress on the activity. unbind clears every
 * field it set and detaches that listener, and it may run only once.
 */
package com.seltemex.baiyaohealth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

import io.rong.imkit.widget.AsyncImageView;

public class PersonInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields. It is null once unbind has run, which is
   * how a second unbind call is detected.
   */
  private PersonInfoDetailsActivity target;

  /**
   * Kept apart from the activity's BtnAddAddress field so unbind can still remove the click
   * listener after that field is nulled.
   */
  private View viewAddAddress;

  @UiThread
  public PersonInfoDetailsActivity_ViewBinding(PersonInfoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.detail_icon = Utils.findRequiredViewAsType(source, R.id.detail_icon, "field 'detail_icon'", AsyncImageView.class);
    target.detail_name = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detail_name'", TextView.class);
    target.detail_position = Utils.findRequiredViewAsType(source, R.id.detail_position, "field 'detail_position'", TextView.class);
    target.detail_sex_age = Utils.findRequiredViewAsType(source, R.id.detail_sex_age, "field 'detail_sex_age'", TextView.class);
    target.details_top_tv1 = Utils.findRequiredViewAsType(source, R.id.details_top_tv1, "field 'details_top_tv1'", TextView.class);
    target.previousHis = Utils.findRequiredViewAsType(source, R.id.previousHis, "field 'previousHis'", TextView.class);
    target.allergicHis = Utils.findRequiredViewAsType(source, R.id.allergicHis, "field 'allergicHis'", TextView.class);
    target.details_top_tv2 = Utils.findRequiredViewAsType(source, R.id.details_top_tv2, "field 'details_top_tv2'", TextView.class);
    target.clinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.clinicalDiagnosis, "field 'clinicalDiagnosis'", TextView.class);
    target.detail_line = Utils.findRequiredView(source, R.id.detail_line, "field 'detail_line'");
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.addAddress, "field 'BtnAddAddress' and method 'addAddress'");
    target.BtnAddAddress = Utils.castView(view, R.id.addAddress, "field 'BtnAddAddress'", TextView.class);
    viewAddAddress = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to addAddress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_icon = null;
    target.detail_name = null;
    target.detail_position = null;
    target.detail_sex_age = null;
    target.details_top_tv1 = null;
    target.previousHis = null;
    target.allergicHis = null;
    target.details_top_tv2 = null;
    target.clinicalDiagnosis = null;
    target.detail_line = null;
    target.BtnAddAddress = null;

    // Removing the listener drops the view's hold on the anonymous listener, which references the
    // activity.
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
  }
}

/*
 * Connects the two row views of PharmacistCenterActivity to its fields and routes their clicks to
 * onViewClicked. The constructor finds each required view by id, casts it to LinearLayout, stores
 * it and attaches a debounced listener that passes the clicked view along, so the activity can
 * switch on its id. unbind clears the fields and listeners once, and a second call throws.
 */
package com.seltemex.baiyaohealth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class PharmacistCenterActivity_ViewBinding implements Unbinder {
  private PharmacistCenterActivity target;

  /**
   * These private copies of the clickable views let unbind detach the listeners after the
   * activity's fields are nulled.
   */
  private View viewLlInfos;

  private View viewLlSetting;

  @UiThread
  public PharmacistCenterActivity_ViewBinding(PharmacistCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_infos, "field 'llInfos' and method 'onViewClicked'");
    target.llInfos = Utils.castView(view, R.id.ll_infos, "field 'llInfos'", LinearLayout.class);
    viewLlInfos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view itself so the shared handler can tell which row was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacistCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInfos = null;
    target.llSetting = null;

    // Detaching both listeners releases the references the anonymous listeners hold to the
    // activity.
    viewLlInfos.setOnClickListener(null);
    viewLlInfos = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
  }
}

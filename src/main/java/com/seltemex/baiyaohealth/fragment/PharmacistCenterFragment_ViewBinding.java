/*
 * Binds two LinearLayouts from a view tree into a PharmacistCenterFragment and routes their clicks
 * to its onViewClicked. The constructor does all lookups and listener setup. unbind reverses it
 * and must be called at most once. The bound views are kept here so their listeners can be removed
 * later.
 */
package com.seltemex.baiyaohealth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class PharmacistCenterFragment_ViewBinding implements Unbinder {
  private PharmacistCenterFragment target;

  /**
   * Held only so unbind can clear the click listener.
   */
  private View llInfosView;

  private View llSettingView;

  @UiThread
  public PharmacistCenterFragment_ViewBinding(final PharmacistCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // layout change surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.ll_infos, "field 'llInfos' and method 'onViewClicked'");
    target.llInfos = Utils.castView(view, R.id.ll_infos, "field 'llInfos'", LinearLayout.class);
    llInfosView = view;
    // The debouncing listener drops rapid repeated clicks, and both views share the same
    // onViewClicked handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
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
    PharmacistCenterFragment target = this.target;
    // A second unbind throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInfos = null;
    target.llSetting = null;

    // Removing the listeners stops the anonymous classes, which hold the fragment, from keeping it
    // reachable through the views.
    llInfosView.setOnClickListener(null);
    llInfosView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
  }
}

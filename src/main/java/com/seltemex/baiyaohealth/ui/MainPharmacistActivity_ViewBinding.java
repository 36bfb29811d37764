/*
 * Binds the two view fields of MainPharmacistActivity by finding each required view by id in
 * source and casting it to the field's type; unbind nulls both fields.
 */
package com.seltemex.baiyaohealth.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainPharmacistActivity_ViewBinding implements Unbinder {
  private MainPharmacistActivity target;

  @UiThread
  public MainPharmacistActivity_ViewBinding(MainPharmacistActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.main_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MainPharmacistActivity target = this.target;
    // The target reference is cleared first, so a second unbind throws here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
  }
}

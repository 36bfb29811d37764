/*
 * Connects a DialogViewPagerAdapter.ViewHolder to the views of one inflated pager page. The
 * constructor looks up five children of the source view by id and stores them in the holder's
 * fields, and unbind clears them again. ButterKnife.bind in the holder's constructor reaches this
 * class by its name, which is the holder's class name plus _ViewBinding.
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

public class DialogViewPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a second unbind is detected.
   */
  private DialogViewPagerAdapter.ViewHolder target;

  @UiThread
  public DialogViewPagerAdapter$ViewHolder_ViewBinding(DialogViewPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field description when the id is absent from
    // source or the view has another class, so the page layout must contain all five ids.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llDiot = Utils.findRequiredViewAsType(source, R.id.ll_diot, "field 'llDiot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogViewPagerAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder keeps no reference to the page's views.
    target.ivClose = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.llDiot = null;
  }
}

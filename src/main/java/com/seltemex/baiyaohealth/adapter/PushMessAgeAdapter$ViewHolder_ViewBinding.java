/*
 * Fills the six annotated fields of PushMessAgeAdapter.ViewHolder from a push-message row, and
 * clears them on unbind. The constructor must run before the holder's bind method reads these
 * fields, and unbind may run only once.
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

public class PushMessAgeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushMessAgeAdapter.ViewHolder target;

  @UiThread
  public PushMessAgeAdapter$ViewHolder_ViewBinding(PushMessAgeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws an IllegalStateException naming the quoted
    // field, so the message row layout must contain all six ids.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessAgeAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; the reference is cleared first so any later call is
    // refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivRed = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvType = null;
    target.llItem = null;
  }
}

/*
 * Connects ForgetPwdActivity's fields and click handler to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each view id under source and stores it in the
 * matching target field. For the three clickable views it also keeps its own reference and
 * installs a listener that forwards to onViewClicked. unbind clears the target fields and those
 * listeners, and can succeed only once per instance.
 */
package com.seltemex.baiyaohealth.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.widget.ClearWriteEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null after that marks the binding as cleared.
   */
  private ForgetPwdActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners after
   * the target's fields have been nulled.
   */
  private View viewIvClose;

  private View viewRegGetcode;

  private View viewRegButton;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted click too quickly, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType both finds and casts, and throws if the view is missing or of another
    // type. No separate reference is kept for views without a listener.
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    target.tv86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'tv86'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.de_login_phone, "field 'mPhoneEdit'", ClearWriteEditText.class);
    target.frUsernameDelete = Utils.findRequiredViewAsType(source, R.id.fr_username_delete, "field 'frUsernameDelete'", FrameLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.regCode = Utils.findRequiredViewAsType(source, R.id.reg_code, "field 'regCode'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.reg_getcode, "field 'regGetcode' and method 'onViewClicked'");
    target.regGetcode = Utils.castView(view, R.id.reg_getcode, "field 'regGetcode'", TextView.class);
    viewRegGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.deNewPwd = Utils.findRequiredViewAsType(source, R.id.de_new_pwd, "field 'deNewPwd'", ClearWriteEditText.class);
    target.frUsernameNewPwd = Utils.findRequiredViewAsType(source, R.id.fr_username_new_pwd, "field 'frUsernameNewPwd'", FrameLayout.class);
    target.rlNewPwd = Utils.findRequiredViewAsType(source, R.id.rl_new_pwd, "field 'rlNewPwd'", RelativeLayout.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'llCodeLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reg_button, "field 'regButton' and method 'onViewClicked'");
    target.regButton = Utils.castView(view, R.id.reg_button, "field 'regButton'", TextView.class);
    viewRegButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShadow = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'llShadow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field. A second unbind then hits the null
    // check and throws instead of running twice.
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.layoutHead = null;
    target.ivBlur = null;
    target.tv86 = null;
    target.mPhoneEdit = null;
    target.frUsernameDelete = null;
    target.rlPhone = null;
    target.regCode = null;
    target.regGetcode = null;
    target.rlCode = null;
    target.deNewPwd = null;
    target.frUsernameNewPwd = null;
    target.rlNewPwd = null;
    target.llCodeLogin = null;
    target.regButton = null;
    target.llShadow = null;

    // Listeners are detached through the kept view references, because the target's fields are
    // already null at this point.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRegGetcode.setOnClickListener(null);
    viewRegGetcode = null;
    viewRegButton.setOnClickListener(null);
    viewRegButton = null;
  }
}

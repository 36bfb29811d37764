/*
 * Connects MainLoginActivity's fields and click handler to its layout. The constructor looks up
 * each view by id in source, checks its type and stores it in the activity's field. Six of the
 * views also get a click listener that forwards to onViewClicked. unbind clears every field,
 * detaches those listeners and can run only once.
 */
package com.seltemex.baiyaohealth.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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

public class MainLoginActivity_ViewBinding implements Unbinder {
  private MainLoginActivity target;

  /**
   * These hold the six clickable views so unbind can remove their listeners.
   */
  private View viewSwitchCode;

  private View viewSwitchPwd;

  private View viewGetCode;

  private View viewRegButton;

  private View viewProtocol;

  private View viewForgetPwd;

  @UiThread
  public MainLoginActivity_ViewBinding(final MainLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one call for views that need no
    // listener.
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_code, "field 'tvSwitchCode' and method 'onViewClicked'");
    target.tvSwitchCode = Utils.castView(view, R.id.tv_switch_code, "field 'tvSwitchCode'", TextView.class);
    viewSwitchCode = view;
    // All six listeners call the same onViewClicked, which branches on the view id.
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_pwd, "field 'tvSwitchPwd' and method 'onViewClicked'");
    target.tvSwitchPwd = Utils.castView(view, R.id.tv_switch_pwd, "field 'tvSwitchPwd'", TextView.class);
    viewSwitchPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are only stored in fields; none of them gets a listener here.
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.deLoginAccount = Utils.findRequiredViewAsType(source, R.id.de_login_account, "field 'deLoginAccount'", ClearWriteEditText.class);
    target.frUsernameAccount = Utils.findRequiredViewAsType(source, R.id.fr_username_account, "field 'frUsernameAccount'", FrameLayout.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.deLoginPwd = Utils.findRequiredViewAsType(source, R.id.de_login_pwd, "field 'deLoginPwd'", ClearWriteEditText.class);
    target.frUsernamePwd = Utils.findRequiredViewAsType(source, R.id.fr_username_pwd, "field 'frUsernamePwd'", FrameLayout.class);
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    target.tv86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'tv86'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.de_login_phone, "field 'mPhoneEdit'", ClearWriteEditText.class);
    target.frUsernameDelete = Utils.findRequiredViewAsType(source, R.id.fr_username_delete, "field 'frUsernameDelete'", FrameLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.regCode = Utils.findRequiredViewAsType(source, R.id.reg_code, "field 'regCode'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.reg_getcode, "field 'regGetcode' and method 'onViewClicked'");
    target.regGetcode = Utils.castView(view, R.id.reg_getcode, "field 'regGetcode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_code_login, "field 'llCodeLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reg_button, "field 'regButton' and method 'onViewClicked'");
    target.regButton = Utils.castView(view, R.id.reg_button, "field 'regButton'", TextView.class);
    viewRegButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llShadow = Utils.findRequiredViewAsType(source, R.id.ll_shadow, "field 'llShadow'", LinearLayout.class);
    target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agreeCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above works even for a later call.
    this.target = null;

    // Every bound field is set to null, so the activity stops referring to views after unbinding.
    target.layoutHead = null;
    target.tvSwitchCode = null;
    target.tvSwitchPwd = null;
    target.ivAccount = null;
    target.deLoginAccount = null;
    target.frUsernameAccount = null;
    target.rlAccount = null;
    target.ivPwd = null;
    target.deLoginPwd = null;
    target.frUsernamePwd = null;
    target.rlPwd = null;
    target.llPwdLogin = null;
    target.tv86 = null;
    target.mPhoneEdit = null;
    target.frUsernameDelete = null;
    target.rlPhone = null;
    target.regCode = null;
    target.regGetcode = null;
    target.rlCode = null;
    target.llCodeLogin = null;
    target.regButton = null;
    target.llShadow = null;
    target.agreeCheck = null;
    target.tvProtocol = null;
    target.tvForgetPwd = null;

    // The listeners keep the activity through the captured target, so removing them lets the views
    // drop that reference.
    viewSwitchCode.setOnClickListener(null);
    viewSwitchCode = null;
    viewSwitchPwd.setOnClickListener(null);
    viewSwitchPwd = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewRegButton.setOnClickListener(null);
    viewRegButton = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}

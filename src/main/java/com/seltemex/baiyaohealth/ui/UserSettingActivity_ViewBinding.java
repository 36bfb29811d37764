/*
 * Connects the settings layout to UserSettingActivity. The constructor finds the three rows in the
 * source view, stores them in the activity's fields and sends their clicks to onViewClicked
 * through debouncing listeners. unbind undoes all of it, and can only be called once.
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

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to reject a second call.
   */
  private UserSettingActivity target;

  /**
   * The binding keeps its own references to the clicked views so that unbind can still remove
   * their listeners after the activity's fields are cleared.
   */
  private View aboutView;

  private View loginOutView;

  private View thinkView;

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    aboutView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap cannot
    // start two logouts or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_think, "field 'llThink' and method 'onViewClicked'");
    target.llThink = Utils.castView(view, R.id.ll_think, "field 'llThink'", LinearLayout.class);
    thinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut' and method 'onViewClicked'");
    target.llLoginOut = Utils.castView(view, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's view fields and removes the click listeners, whose anonymous classes
   * hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so that any later call fails at the check above.
    this.target = null;

    target.llAbout = null;
    target.llThink = null;
    target.llLoginOut = null;

    aboutView.setOnClickListener(null);
    aboutView = null;
    thinkView.setOnClickListener(null);
    thinkView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}

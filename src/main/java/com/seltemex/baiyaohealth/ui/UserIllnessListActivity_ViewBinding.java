/*
 * Binds UserIllnessListActivity's six views by id: the empty view, the two header texts, the list,
 * the refresh layout and the data container. It attaches no click handlers. The constructor fails
 * fast if any id is absent or holds the wrong type, and unbind nulls the same fields once and
 * throws if called again.
 */
package com.seltemex.baiyaohealth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.widget.CommonEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserIllnessListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; the null check in unbind depends on this.
   */
  private UserIllnessListActivity target;

  @UiThread
  public UserIllnessListActivity_ViewBinding(UserIllnessListActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", CommonEmptyView.class);
    target.topName = Utils.findRequiredViewAsType(source, R.id.illnesscase_name, "field 'topName'", TextView.class);
    target.topInfo = Utils.findRequiredViewAsType(source, R.id.illnesscase_info, "field 'topInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvUserIllness, "field 'mRecyclerView'", RecyclerView.class);
    // The view at refreshLayout must be a SmartRefreshLayout, or the typed lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.haveDataLayout = Utils.findRequiredViewAsType(source, R.id.haveDataLayout, "field 'haveDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIllnessListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its view tree.
    target.emptyView = null;
    target.topName = null;
    target.topInfo = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.haveDataLayout = null;
  }
}

/*
 * Binds the refresh layout and recycler view from a view tree into a PharmacistHomeFragment. The
 * constructor fills both fields, and unbind clears them and may run only once.
 */
package com.seltemex.baiyaohealth.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PharmacistHomeFragment_ViewBinding implements Unbinder {
  private PharmacistHomeFragment target;

  @UiThread
  public PharmacistHomeFragment_ViewBinding(PharmacistHomeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the expected type, so the fragment's
    // fields are never left null by a bad layout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PharmacistHomeFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }

}

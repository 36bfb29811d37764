/*
 * Binds the six views of a case-history row to MyIllnessListAdapter.ViewHolder and releases them
 * on unbind. ButterKnife.bind in the holder's constructor locates this class through its name.
 * Every id must exist in the row view, or binding stops with an exception.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class MyIllnessListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyIllnessListAdapter.ViewHolder target;

  @UiThread
  public MyIllnessListAdapter$ViewHolder_ViewBinding(MyIllnessListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each description string names the field in the exception thrown when its id is missing or
    // belongs to a different class.
    target.tv_visit_time = Utils.findRequiredViewAsType(source,R.id.tv_visit_time,"field 'tv_visit_time'",TextView.class);
    target.tv_visit_doctor = Utils.findRequiredViewAsType(source,R.id.tv_visit_doctor,"field 'tv_visit_doctor'",TextView.class);
    target.tv_visit_hospital = Utils.findRequiredViewAsType(source,R.id.tv_visit_hospital,"field 'tv_visit_hospital'",TextView.class);
    target.tv_visit_department = Utils.findRequiredViewAsType(source,R.id.tv_visit_department,"field 'tv_visit_department'",TextView.class);
    target.tv_visit_detail = Utils.findRequiredViewAsType(source,R.id.tv_visit_detail,"field 'tv_visit_detail'",TextView.class);
    // illness_item is the row container that gets the click listener, so it must be a LinearLayout
    // in the layout.
    target.illness_item = Utils.findRequiredViewAsType(source,R.id.illness_item,"field 'illness_item'",LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIllnessListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; the target reference is the only state this binding keeps.
    if (target ==  null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling the fields lets the row's views be reclaimed while the holder object may still be
    // referenced.
    target.tv_visit_time = null;
    target.tv_visit_doctor = null;
    target.tv_visit_hospital = null;
    target.tv_visit_department = null;
    target.tv_visit_detail = null;
    target.illness_item = null;
  }
}

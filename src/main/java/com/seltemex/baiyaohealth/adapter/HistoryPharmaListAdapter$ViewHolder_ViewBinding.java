/*
 * Fills the ten view fields of HistoryPharmaListAdapter.ViewHolder from one list row and clears
 * them on unbind. ButterKnife.bind in the holder's constructor reaches this class by its name, and
 * the constructor runs the lookups in field order.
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

public class HistoryPharmaListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryPharmaListAdapter.ViewHolder target;

  @UiThread
  public HistoryPharmaListAdapter$ViewHolder_ViewBinding(HistoryPharmaListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class makes the row fail to bind
    // with an exception that quotes the field description.
    target.tvTakerNum = Utils.findRequiredViewAsType(source,R.id.tv_taker_num,"field 'tvTakerNum'",TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tvName'",TextView.class);
    target.llNickname = Utils.findRequiredViewAsType(source,R.id.ll_nickname,"field 'llNickname'",LinearLayout.class);
    target.tvRoom = Utils.findRequiredViewAsType(source,R.id.tv_room,"field 'tvRoom'",TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source,R.id.tv_status,"field 'tvStatus'",TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source,R.id.tv_time,"field 'tvTime'",TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source,R.id.ll_item,"field 'llItem'",LinearLayout.class);
    // viewHead is a plain View, so only its presence is checked and no cast is done.
    target.viewHead = Utils.findRequiredView(source,R.id.view_head,"field 'viewHead'");
    target.tvResult = Utils.findRequiredViewAsType(source,R.id.tv_result,"field 'tvResult'",TextView.class);
    target.tvRecheck = Utils.findRequiredViewAsType(source,R.id.tv_recheck,"field 'tvRecheck'",TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPharmaListAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag. Once it is cleared, another unbind throws instead of
    // silently doing nothing.
    if (target ==  null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Dropping these references lets the row's views be reclaimed even if the holder object is
    // still referenced.
    target.tvTakerNum = null;
    target.tvName = null;
    target.llNickname = null;
    target.tvRoom = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.llItem = null;
    target.viewHead = null;
    target.tvResult = null;
    target.tvRecheck = null;
  }
}

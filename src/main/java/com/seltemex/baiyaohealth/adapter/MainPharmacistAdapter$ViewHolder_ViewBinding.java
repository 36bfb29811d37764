/*
 * Performs the view lookups for MainPharmacistAdapter.ViewHolder: given the row view, it stores
 * the ten children that the holder declares with @BindView, and unbind sets them back to null.
 * That holder is created anew on every convert call, so one instance of this class is made per
 * bind.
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

public class MainPharmacistAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here. It is set to null on unbind to mark the binding as
     * released.
     */
    private MainPharmacistAdapter.ViewHolder target;

    @UiThread
    public MainPharmacistAdapter$ViewHolder_ViewBinding(MainPharmacistAdapter.ViewHolder target,
                                                        View source) {
        this.target = target;

        // Lookups throw if an id is missing from the row or has an unexpected class, so
        // item_pharmacist_taker_layout must provide all ten ids.
        target.tvTakerNum = Utils.findRequiredViewAsType(source,R.id.tv_taker_num,"field 'tvTakerNum'",TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tvName'",TextView.class);
        target.llNickname = Utils.findRequiredViewAsType(source,R.id.ll_nickname,"field 'llNickname'",LinearLayout.class);
        target.tvRoom = Utils.findRequiredViewAsType(source,R.id.tv_room,"field 'tvRoom'",TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source,R.id.tv_status,"field 'tvStatus'",TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source,R.id.tv_time,"field 'tvTime'",TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source,R.id.ll_item,"field 'llItem'",LinearLayout.class);
        // findRequiredView without a type only checks that the view exists, matching the plain
        // View field.
        target.viewHead = Utils.findRequiredView(source,R.id.view_head,"field 'viewHead'");
        target.tvResult = Utils.findRequiredViewAsType(source,R.id.tv_result,"field 'tvResult'",TextView.class);
        target.tvRecheck = Utils.findRequiredViewAsType(source,R.id.tv_recheck,"field 'tvRecheck'",TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MainPharmacistAdapter.ViewHolder target = this.target;
        // A binding may be released only once; the null target marks it as already released.
        if (target ==  null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Each field is nulled so the holder keeps no reference to the row's views.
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

/*
 * Looks up the cancel text and the row container in a cancel-list row's view and stores them in
 * that row's holder fields, then clears them on unbind. Each lookup is required, so a layout
 * lacking either id makes construction fail.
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

public class BottomCancelListAdapter$BottomCancelViewHolder_ViewBinding implements Unbinder {
    private BottomCancelListAdapter.BottomCancelViewHolder target;

    @UiThread
    public BottomCancelListAdapter$BottomCancelViewHolder_ViewBinding(BottomCancelListAdapter.BottomCancelViewHolder target, View source) {
        this.target = target;

        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'tvCancel'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomCancelListAdapter.BottomCancelViewHolder target = this.target;
        // Unbind works once: the target is nulled first, so a second call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.llItem = null;
    }
}

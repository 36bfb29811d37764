/*
 * Binds the pager view into BootPageActivity.viewPager and clears it in unbind. A second unbind
 * throws IllegalStateException, because target is nulled on the first call.
 */
package com.seltemex.baiyaohealth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class BootPageActivity_ViewBinding implements Unbinder {
    private BootPageActivity target;


    @UiThread
    public BootPageActivity_ViewBinding(BootPageActivity target, View source) {
        this.target = target;

        // The required lookup throws if the layout has no view_pager or if that view is not a
        // ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BootPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
    }
}

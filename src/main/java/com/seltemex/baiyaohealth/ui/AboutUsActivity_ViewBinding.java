/*
 * Looks up AboutUsActivity's views by id in the source view, stores them in its fields, and wires
 * the protocol row's click to onViewClicked. unbind clears the fields and the listener again. Each
 * required lookup throws if the id is missing or the view has the wrong type, so the layout must
 * contain all four ids.
 */
package com.seltemex.baiyaohealth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View llProtocolClickView;

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        this.target = target;

        View view;
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
        // The row serves both as a field and as a click source, so it is found once and then cast.
        // The description text names both uses for the lookup's error message.
        view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onViewClicked'");
        target.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        llProtocolClickView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap opens the protocol page only once.
        llProtocolClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();

            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // target is nulled on the first unbind, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvTitle = null;
        target.tvVersionNum = null;
        target.llProtocol = null;

        // Removing the listener drops the anonymous class, which holds the final target reference.
        llProtocolClickView.setOnClickListener(null);
        llProtocolClickView = null;
    }
}

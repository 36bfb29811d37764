/*
 * Looks up ContractSearchActivity's views by id, stores them in its fields, and sends clicks on
 * the cancel and clear buttons to onBtnCancleClick, which tells them apart by view id. unbind
 * clears the fields and detaches both listeners, and a second unbind throws.
 */
package com.seltemex.baiyaohealth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.widget.CommonEmptyView;

public class ContractSearchActivity_ViewBinding implements Unbinder {
    private ContractSearchActivity target;

    /**
     * Both click views are kept so that unbind can remove their listeners.
     */
    private View btnCancleClickView;
    private View btnClearClickView;

    @UiThread
    public ContractSearchActivity_ViewBinding(final ContractSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each button is both a field and a click source, so it is found once and then cast. The
        // description text names both uses for the lookup's error message.
        view = Utils.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onBtnCancleClick'");
        target.btnCancle = Utils.castView(view, R.id.btnCancle, "field 'btnCancle'", TextView.class);
        btnCancleClickView = view;
        // The clicked view is passed on because the shared handler switches on its id. Debouncing
        // drops a click that follows another too closely.
        btnCancleClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnCancleClick(clickedView);

            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search_clear, "field 'btnClear' and method 'onBtnCancleClick'");
        target.btnClear = Utils.castView(view, R.id.btn_search_clear, "field 'btnClear'", ImageView.class);
        btnClearClickView = view;
        btnClearClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnCancleClick(clickedView);

            }
        });
        // The remaining views are bound as fields only, without listeners. Each throws if it is
        // missing or has the wrong type.
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
        target.mResultList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mResultList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", CommonEmptyView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContractSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.btnCancle = null;
        target.btnClear = null;
        target.editText = null;
        target.mResultList = null;
        target.emptyView = null;

        // Detaching the listeners releases the anonymous classes, which hold the final target
        // reference.
        btnCancleClickView.setOnClickListener(null);
        btnCancleClickView = null;
        btnClearClickView.setOnClickListener(null);
        btnClearClickView = null;
    }
}

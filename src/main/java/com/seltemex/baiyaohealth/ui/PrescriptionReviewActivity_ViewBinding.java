/*
 * Binds PrescriptionReviewActivity's list, its two decision buttons and the bar that holds them.
 * The recycler view and the bar are plain lookups. The disagree and agree views each get a
 * debounced listener that forwards the tapped view to onViewClicked. unbind nulls every bound
 * field, detaches both listeners and marks the binding cleared, so calling it twice throws.
 */
package com.seltemex.baiyaohealth.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class PrescriptionReviewActivity_ViewBinding implements Unbinder {
  private PrescriptionReviewActivity target;

  /**
   * Kept so the listener can be removed after the activity's tvDisagree field has been nulled.
   */
  private View viewTvDisagree;

  private View viewTvAgree;

  @UiThread
  public PrescriptionReviewActivity_ViewBinding(PrescriptionReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so the
    // layout and the activity must stay in step.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    viewTvDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bar gets no listener; the activity only toggles its visibility.
    target.llIsagree = Utils.findRequiredViewAsType(source, R.id.ll_isagree, "field 'llIsagree'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any repeated call fails the null check above.
    this.target = null;

    target.mListView = null;
    target.tvDisagree = null;
    target.tvAgree = null;
    target.llIsagree = null;

    // Detaching the listeners removes their hold on the activity through these views.
    viewTvDisagree.setOnClickListener(null);
    viewTvDisagree = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
  }
}

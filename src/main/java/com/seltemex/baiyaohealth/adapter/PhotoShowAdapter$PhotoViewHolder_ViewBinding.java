/*
 * Assigns the single photoImg ImageView of PhotoShowAdapter.PhotoViewHolder from the item view and
 * clears it again on unbind.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class PhotoShowAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotoShowAdapter.PhotoViewHolder target;

  @UiThread
  public PhotoShowAdapter$PhotoViewHolder_ViewBinding(PhotoShowAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    // The item layout must contain photoImg as an ImageView; otherwise binding throws with the
    // quoted field description.
    target.photoImg = Utils.findRequiredViewAsType(source,R.id.photoImg,"field 'photoImg'",ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoShowAdapter.PhotoViewHolder target = this.target;
    // A binding can be released once; later calls throw because target is already null.
    if (target ==  null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.photoImg = null;
  }
}

/*
 * Binds the three child views of an upload photo row into ViewHolder fields by id and clears them
 * in unbind. ivDelete is bound as a plain View, the other two as ImageView; unbind nulls the
 * target so later calls do nothing.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class UploadPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadPhotoAdapter.ViewHolder target;

  @UiThread
  public UploadPhotoAdapter$ViewHolder_ViewBinding(UploadPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // A plain View lookup, matching the field's View type, so no type check is made.
    target.ivDelete = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.deleteBlack = Utils.findRequiredViewAsType(source, R.id.iv_delete_black, "field 'deleteBlack'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.ivPhoto = null;
      target.ivDelete = null;
      target.deleteBlack = null;
      target = null;
    }
  }
}

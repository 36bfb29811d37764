/*
 * Binds the three child views of a search result row into SearchViewHolder fields by id and clears
 * them again. The constructor runs on the UI thread with the row's root view; unbind drops all
 * field references and the target, so a second call does nothing.
 */
package com.seltemex.baiyaohealth.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltemex.baiyaohealth.R;

public class SearchResultAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SearchViewHolder target;

  @UiThread
  public SearchResultAdapter$SearchViewHolder_ViewBinding(SearchResultAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or of another type; the string names the
    // field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.search_item_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.search_item_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.search_item_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.ivIcon = null;
      target.tvName = null;
      target.tvPhone = null;
      target = null;
    }
  }
}

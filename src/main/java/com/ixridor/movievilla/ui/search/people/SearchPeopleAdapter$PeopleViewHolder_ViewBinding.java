/*
 * Finds the seven views a people row shows and assigns them to the holder's fields; unbind sets
 * them back to null and can run only once.
 */
package com.ixridor.movievilla.ui.search.people;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class SearchPeopleAdapter$PeopleViewHolder_ViewBinding implements Unbinder {
  private SearchPeopleAdapter.PeopleViewHolder target;

  @UiThread
  public SearchPeopleAdapter$PeopleViewHolder_ViewBinding(SearchPeopleAdapter.PeopleViewHolder target, View source) {
    this.target = target;

    // The background and the rating layout are looked up as plain Views, the rest as AppCompat
    // types; each lookup throws if the id is missing or the type does not match, with a message
    // naming the field.
    target.backgroundImage = Utils.findRequiredView(source, R.id.bg_image, "field 'backgroundImage'");
    target.posterImage = Utils.findRequiredViewAsType(source, R.id.poster_image, "field 'posterImage'", AppCompatImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", AppCompatTextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'descText'", AppCompatTextView.class);
    target.ratingText = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'ratingText'", AppCompatTextView.class);
    target.ratingLayout = Utils.findRequiredView(source, R.id.rate_layout, "field 'ratingLayout'");
    target.ratingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'ratingImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPeopleAdapter.PeopleViewHolder target = this.target;
    // Target is cleared first, so a repeat call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.posterImage = null;
    target.titleText = null;
    target.descText = null;
    target.ratingText = null;
    target.ratingLayout = null;
    target.ratingImage = null;
  }
}

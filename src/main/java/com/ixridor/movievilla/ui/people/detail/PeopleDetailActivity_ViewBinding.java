/*
 * Connects PeopleDetailActivity's view fields, and its scrim trigger dimension, to the views and
 * resources under a root view, after the base binding has bound the drawer activity's own fields.
 * unbind clears those fields again and then lets the base class clear its own; it can run once per
 * binding.
 */
package com.ixridor.movievilla.ui.people.detail;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PeopleDetailActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private PeopleDetailActivity target;

  @UiThread
  public PeopleDetailActivity_ViewBinding(PeopleDetailActivity target) {
    // With no root given, the window's decor view is used, so every view id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleDetailActivity_ViewBinding(PeopleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.imageContainerLayout = Utils.findRequiredView(source, R.id.image_container_layout, "field 'imageContainerLayout'");
    target.peopleImage = Utils.findRequiredViewAsType(source, R.id.people_image, "field 'peopleImage'", AppCompatImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", AppCompatTextView.class);
    target.titleLayout = Utils.findRequiredView(source, R.id.layout_title, "field 'titleLayout'");
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitleText'", AppCompatTextView.class);
    target.birthplaceText = Utils.findRequiredViewAsType(source, R.id.birthplace_text, "field 'birthplaceText'", AppCompatTextView.class);

    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to a whole number of pixels, the unit the
    // offset listener compares against.
    target.scrimVisibleHeightTrigger = context.getResources().getDimensionPixelSize(R.dimen.scrim_visible_height_trigger);
  }

  @Override
  public void unbind() {
    PeopleDetailActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.imageContainerLayout = null;
    target.peopleImage = null;
    target.titleText = null;
    target.titleLayout = null;
    target.subtitleText = null;
    target.birthplaceText = null;

    // The subclass fields are cleared first, then the base class clears the fields it bound.
    super.unbind();
  }
}

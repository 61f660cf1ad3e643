/*
 * Connects the fragment's view fields to views in the inflated layout and later clears them. The
 * constructor lets the base binding handle inherited fields first, then finds each view by id
 * under the source view and resolves the dimension to pixels. unbind clears the same fields, then
 * calls the base unbind. An instance serves one fragment and can be unbound once.
 */
package com.ixridor.movievilla.ui.people.detail;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class PeopleDetailFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private PeopleDetailFragment target;

  @UiThread
  public PeopleDetailFragment_ViewBinding(PeopleDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is absent; the
    // typed form also fails when the view is not of the given class.
    target.detailContainer = Utils.findRequiredView(source, R.id.detail_container_layout, "field 'detailContainer'");
    target.facebookImage = Utils.findRequiredViewAsType(source, R.id.facebook_image, "field 'facebookImage'", AppCompatImageView.class);
    target.twitterImage = Utils.findRequiredViewAsType(source, R.id.twitter_image, "field 'twitterImage'", AppCompatImageView.class);
    target.imdbImage = Utils.findRequiredViewAsType(source, R.id.imdb_image, "field 'imdbImage'", AppCompatImageView.class);
    target.instagramImage = Utils.findRequiredViewAsType(source, R.id.instagram_image, "field 'instagramImage'", AppCompatImageView.class);
    target.biographyText = Utils.findRequiredViewAsType(source, R.id.biography_text, "field 'biographyText'", AppCompatTextView.class);
    target.mediaTabLayout = Utils.findRequiredViewAsType(source, R.id.media_tab, "field 'mediaTabLayout'", TabLayout.class);
    target.mediaViewPager = Utils.findRequiredViewAsType(source, R.id.media_view_pager, "field 'mediaViewPager'", ViewPager.class);
    target.knownForLayout = Utils.findRequiredView(source, R.id.known_for_layout, "field 'knownForLayout'");
    target.knownForRecycler = Utils.findRequiredViewAsType(source, R.id.known_for_recycler, "field 'knownForRecycler'", RecyclerView.class);

    Context context = source.getContext();
    // getDimensionPixelSize rounds the dimension to whole pixels.
    target.scrimVisibleHeightTrigger = context.getResources().getDimensionPixelSize(R.dimen.scrim_visible_height_trigger);
  }

  @Override
  public void unbind() {
    PeopleDetailFragment target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailContainer = null;
    target.facebookImage = null;
    target.twitterImage = null;
    target.imdbImage = null;
    target.instagramImage = null;
    target.biographyText = null;
    target.mediaTabLayout = null;
    target.mediaViewPager = null;
    target.knownForLayout = null;
    target.knownForRecycler = null;

    // Base fields are cleared last, after this class's own.
    super.unbind();
  }
}

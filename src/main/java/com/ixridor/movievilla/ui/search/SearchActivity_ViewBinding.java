/*
 * Fills SearchActivity's annotated fields. After the base drawer bindings, it looks up the tab
 * layout, view pager and coordinator layout in the source view and resolves the three tab accent
 * colours from its context. The one-argument constructor uses the window's decor view as the
 * source, so the content view must already be set. unbind clears the three view fields and then
 * the base bindings, while the colour ints stay as they are.
 */
package com.ixridor.movievilla.ui.search;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class SearchActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);

    Context context = source.getContext();
    target.movieAccent = ContextCompat.getColor(context, R.color.movie_accent);
    target.peopleAccent = ContextCompat.getColor(context, R.color.people_accent);
    target.listAccent = ContextCompat.getColor(context, R.color.list_accent);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;

    super.unbind();
  }
}

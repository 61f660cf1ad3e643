/*
 * Connects ListsHomeActivity's fields to views in its layout, routes the retry button's clicks to
 * retry(), and reads the scrim trigger height from resources. unbind undoes all of this once.
 */
package com.ixridor.movievilla.ui.lists.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.ViewPager169;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

public class ListsHomeActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private ListsHomeActivity target;

  private View retryButtonView;

  @UiThread
  public ListsHomeActivity_ViewBinding(ListsHomeActivity target) {
    // The window's decor view serves as the root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListsHomeActivity_ViewBinding(final ListsHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. That makes a
    // mismatched layout fail here rather than at a later use.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.retryView = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'bannerViewPager'", ViewPager169.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // The button is found only to attach its listener. It is kept in retryButtonView so unbind can
    // detach that listener.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
    retryButtonView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so retry is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is read as whole pixels, matching the pixel units of the collapsing toolbar's
    // height and offset in the activity's comparison.
    target.scrimVisibleHeightTrigger = res.getDimensionPixelSize(R.dimen.scrim_visible_height_trigger);
  }

  @Override
  public void unbind() {
    ListsHomeActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.retryView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bannerViewPager = null;
    target.indicator = null;

    // Removing the listener stops clicks after unbind from reaching the activity.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;

    // The drawer activity's bindings are released last.
    super.unbind();
  }
}

/*
 * Fills the activity's annotated view fields from a root view, routes the retry button's clicks to
 * the activity's retry method, and reads the scrim threshold dimension in pixels. The base class
 * binding runs first for the inherited views. unbind reverses this: it clears each field, detaches
 * the click listener, then lets the parent clear its own, and a second call throws.
 */
package com.ixridor.movievilla.ui.movies.home;

import android.content.Context;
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

public class MoviesHomeActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private MoviesHomeActivity target;

  private View retryButton;

  @UiThread
  public MoviesHomeActivity_ViewBinding(MoviesHomeActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoviesHomeActivity_ViewBinding(final MoviesHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.retryView = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'bannerViewPager'", ViewPager169.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
    retryButton = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // calls retry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });

    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to whole pixels, matching the pixel comparison
    // in the offset listener.
    target.scrimVisibleHeightTrigger = context.getResources().getDimensionPixelSize(R.dimen.scrim_visible_height_trigger);
  }

  @Override
  public void unbind() {
    MoviesHomeActivity target = this.target;
    // The first unbind clears target, so any later unbind fails here.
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

    // Removing the listener drops the button's reference back to the activity.
    retryButton.setOnClickListener(null);
    retryButton = null;

    // The parent unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}

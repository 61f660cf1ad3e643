/*
 * Binds the home activity's view fields, the retry button click and the scrim trigger dimension
 * from a source view, and clears them on unbind. The one-argument constructor uses the window's
 * decor view as the source. Each required lookup throws if the id is missing or the view has the
 * wrong type, so the layout must contain all of them. unbind may run only once, and a second call
 * throws.
 */
package com.ixridor.movievilla.ui.lists.pub.home;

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

public class PublicListsHomeActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private PublicListsHomeActivity target;

  /**
   * Kept so that unbind can detach the click listener from the retry button.
   */
  private View view7f090134;

  @UiThread
  public PublicListsHomeActivity_ViewBinding(PublicListsHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicListsHomeActivity_ViewBinding(PublicListsHomeActivity target, View source) {
    // The base binding runs first and binds the superclass's own members.
    super(target, source);

    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.retryView = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'bannerViewPager'", ViewPager169.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
    view7f090134 = view;
    // The debouncing listener drops taps that arrive before the previous tap's debounce resets, so
    // rapid taps do not call retry repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved to whole pixels, which match the pixel offsets it is compared against in the
    // activity.
    target.scrimVisibleHeightTrigger = res.getDimensionPixelSize(R.dimen.scrim_visible_height_trigger);
  }

  @Override
  public void unbind() {
    PublicListsHomeActivity target = this.target;
    // A null target means unbind has already run, so a second call fails.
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

    // Removing the listener drops its reference to the target, so the button no longer holds the
    // activity.
    view7f090134.setOnClickListener(null);
    view7f090134 = null;

    // Superclass cleanup runs last, after this class's fields are cleared.
    super.unbind();
  }
}

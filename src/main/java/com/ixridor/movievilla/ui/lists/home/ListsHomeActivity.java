/*
 * Drawer-based home screen for the user's lists. It holds three tabs (my lists, favorites and
 * watchlist) in a view pager that opens on favorites. The tabs sit under a collapsing app bar
 * whose title appears only after the bar has collapsed past a pixel threshold. A search menu item
 * opens list search. When the network returns while the retry panel is visible, the tabs and
 * banner are rebuilt.
 */
package com.ixridor.movievilla.ui.lists.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixridor.core.Preconditions;
import com.ixridor.core.component.TabPageAdapter;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.DisplayUtils;
import com.ixridor.core.util.NetworkUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.ViewPager169;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;
import com.ixridor.movievilla.ui.common.BannerPagerAdapter;
import com.ixridor.movievilla.ui.common.ZoomOutPageTransformer;
import com.ixridor.movievilla.ui.lists.detail.ListDetailFragment;
import com.ixridor.movievilla.ui.lists.list.ListFragment;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

public class ListsHomeActivity extends BaseDrawerActivity {

  @BindView(R.id.coordinator_layout)
  CoordinatorLayout coordinatorLayout;
  @BindView(R.id.appbar_layout)
  AppBarLayout appBarLayout;
  @BindView(R.id.collapsing_toolbar_layout)
  CollapsingToolbarLayout collapsingToolbarLayout;
  @BindDimen(R.dimen.scrim_visible_height_trigger)
  int scrimVisibleHeightTrigger;
  @BindView(R.id.retry_layout)
  View retryView;
  @BindView(R.id.tabs)
  TabLayout tabLayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.banner_view_pager)
  ViewPager169 bannerViewPager;
  @BindView(R.id.indicator)
  CircleIndicator indicator;

  private TabPageAdapter tabPageAdapter;

  @NonNull
  public static Intent getStartIntent(@NonNull Context context) {
    return new Intent(context, ListsHomeActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityComponent().inject(this);

    setContentView(R.layout.movies_home_activity);
    ButterKnife.bind(this);
    setupToolbar();
    setupDrawer();

    // Before Lollipop, the coordinator layout is made to fit the system windows itself.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      coordinatorLayout.setFitsSystemWindows(true);
    }
    ViewUtils.setTransparentStatusBar(getWindow());
    // The navigation bar is made translucent only in portrait.
    if (!DeviceUtils.isLandscape(this)) {
      ViewUtils.setTranslucentNavigationBar(getWindow());
    }
    actionBar = getSupportActionBar();
    Preconditions.checkNotNull(actionBar != null);
    actionBar.setTitle(getString(R.string.my_lists));
    // The title starts hidden, and the offset listener below switches it on and off.
    actionBar.setDisplayShowTitleEnabled(false);
    ViewUtils.setToolbarMarginToStatusBar(this, toolbar);
    setupUi();
    appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
      // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
      // collapses. For example, a height of 600, an offset of -450 and a trigger of 200 give 150 <
      // 200, so the title shows.
      if (collapsingToolbarLayout.getHeight() + verticalOffset < scrimVisibleHeightTrigger) {
        actionBar.setDisplayShowTitleEnabled(true);
      } else {
        actionBar.setDisplayShowTitleEnabled(false);
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search_item, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.search_action:
        startActivity(SearchActivity.getStartIntentForList(this));
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so the tab mode follows the current screen width. Tabs are fixed when
    // isScreenW(840) holds and scrollable otherwise.
    if (DisplayUtils.isScreenW(840)) {
      tabLayout.setTabMode(TabLayout.MODE_FIXED);
    } else {
      tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
  }

  @Override
  protected void onReceiveNetwork() {
    // Calls retry(), which does nothing unless the retry panel is visible and a connection exists.
    retry();
  }

  private void setupUi() {
    // Called from onCreate and again from retry. Each call builds a new adapter with three new
    // fragments, each given bottom padding, and a new banner adapter.
    setHasBottomPaddingInNavigationView();
    tabPageAdapter = new TabPageAdapter(getSupportFragmentManager());
    ListFragment listFragment = ListFragment.newInstance();
    listFragment.setHasBottomPadding(true);
    tabPageAdapter.add(getString(R.string.my_lists), listFragment);
    ListDetailFragment listDetailFragment1 = ListDetailFragment.newInstance(
        ListDetailFragment.getStartBundleForFavorite());
    listDetailFragment1.setHasBottomPadding(true);
    tabPageAdapter.add(getString(R.string.favorites), listDetailFragment1);
    ListDetailFragment listDetailFragment2 = ListDetailFragment.newInstance(
        ListDetailFragment.getStartBundleForWatchlist());
    listDetailFragment2.setHasBottomPadding(true);
    tabPageAdapter.add(getString(R.string.watchlist), listDetailFragment2);
    viewPager.setAdapter(tabPageAdapter);
    tabLayout.setupWithViewPager(viewPager);
    // Index 1 is the second tab added, favorites. The jump is not animated.
    viewPager.setCurrentItem(1, false);
    // maxWidth stays 0 in portrait. In landscape it becomes 600dp on tablets and 480dp on phones,
    // converted to pixels, and the same value goes to both the pager and its adapter.
    int maxWidth = 0;
    if (DeviceUtils.isLandscape(this)) {
      if (DeviceUtils.isTablet(this)) {
        maxWidth = ViewUtils.dpToPx(600);
      } else {
        maxWidth = ViewUtils.dpToPx(480);
      }
    }
    bannerViewPager.setMaxWidth(maxWidth);
    bannerViewPager.setPageTransformer(true, new ZoomOutPageTransformer(bannerViewPager));
    BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, maxWidth);

    bannerViewPager.setAdapter(bannerPagerAdapter);
    indicator.setViewPager(bannerViewPager);
    // Hides every direct child of the collapsing toolbar that is not a Toolbar, leaving only the
    // toolbar visible there.
    for (int i = 0; i < collapsingToolbarLayout.getChildCount(); i++) {
      if (!(collapsingToolbarLayout.getChildAt(i) instanceof Toolbar)) {
        collapsingToolbarLayout.getChildAt(i).setVisibility(View.GONE);
      }
    }
  }

  private void showRetry(boolean visible) {
    retryView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.retry_button)
  void retry() {
    // Both conditions are required. A hidden panel or no connection leaves the current UI as it
    // is.
    if (retryView.getVisibility() == View.VISIBLE && NetworkUtils.isConnected(this)) {
      showRetry(false);
      setupUi();
    }
  }

  @Override
  protected boolean isFixedDrawerItem() {
    return true;
  }

  @Override
  protected int provideDrawerItemId() {
    return R.id.lists_home_action;
  }
}

/*
 * Shows the people home screen inside the navigation drawer. The screen has a collapsing app bar
 * with a banner pager and a tab pager holding one popular-people tab. onCreate binds the views,
 * sets up the toolbar and drawer, and makes the status bar transparent. It then calls setupUi to
 * build both pagers and adds a listener that shows or hides the action-bar title as the app bar
 * collapses. The search item opens people search, and onResume picks fixed or scrollable tabs by
 * screen width. A network callback or the retry button rebuilds the UI, but only while the retry
 * view is showing.
 */
package com.ixridor.movievilla.ui.people.home;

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
import com.ixridor.movievilla.ui.people.popular.PopularPeopleFragment;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

public class PeopleHomeActivity extends BaseDrawerActivity {
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    /**
     * Height in whole pixels below which the still-visible part of the collapsing toolbar counts
     * as collapsed; the offset listener compares against it to decide when the title appears.
     */
    @BindDimen(R.dimen.scrim_visible_height_trigger)
    int scrimVisibleHeightTrigger;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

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

    @NonNull
    public static Intent getStartIntent(@NonNull Context context) {
        return new Intent(context, PeopleHomeActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);

        setContentView(R.layout.movies_home_activity);

        // Binding must come after setContentView, because the bound views are looked up in the
        // layout it inflates; every field used below depends on this.
        ButterKnife.bind(this);

        setupToolbar();
        setupDrawer();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Android API 20 and lower
            coordinatorLayout.setFitsSystemWindows(true);
        }

        ViewUtils.setTransparentStatusBar(getWindow());
        // The translucent navigation bar is applied only in portrait.
        if (!DeviceUtils.isLandscape(this)) {
            ViewUtils.setTranslucentNavigationBar(getWindow());
        }

        actionBar = getSupportActionBar();
        Preconditions.checkNotNull(actionBar != null);
        actionBar.setTitle(getString(R.string.people));
        // The title is set but hidden while the app bar is expanded; the offset listener added
        // below reveals it once the bar has collapsed far enough.
        actionBar.setDisplayShowTitleEnabled(false);

        // Offsets the toolbar by the status bar height, matching the transparent status bar set
        // above.
        ViewUtils.setToolbarMarginToStatusBar(this, toolbar);

        setupUi();

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, so height plus offset is the still-visible height. For example, a 300px
        // layout at offset -250 leaves 50px; with a 56px trigger, 50 < 56, so the title shows.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            if (collapsingToolbarLayout.getHeight() + verticalOffset < scrimVisibleHeightTrigger) {
                actionBar.setDisplayShowTitleEnabled(true);
            } else {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the search action before the base class builds the rest of the menu.
        getMenuInflater().inflate(R.menu.search_item, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens search preset for people; any other item falls through to the base class.
            case R.id.search_action:
                startActivity(SearchActivity.getStartIntentForPeople(this));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When DisplayUtils.isScreenW(840) holds, the tabs share the width as fixed tabs;
        // otherwise they scroll. This is checked on every resume, not only at creation.
        if (DisplayUtils.isScreenW(840)) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    @Override
    protected void onReceiveNetwork() {
        retry();
    }

    @Override
    protected boolean isFixedDrawerItem() {
        return true;
    }

    @Override
    protected int provideDrawerItemId() {
        return R.id.people_home_action;
    }

    /**
     * retry calls this again, so each call makes a new tab adapter with a new
     * PopularPeopleFragment and a new banner adapter instead of reusing the old ones.
     */
    private void setupUi() {
        setHasBottomPaddingInNavigationView();

        TabPageAdapter pagerAdapter = new TabPageAdapter(getSupportFragmentManager());

        PopularPeopleFragment popularPeopleFragment = PopularPeopleFragment.newInstance();
        popularPeopleFragment.setHasBottomPadding(true);
        pagerAdapter.add(getString(R.string.popular_people), popularPeopleFragment);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0, false);

        // Banner width cap: 0 in portrait, passed as-is to setMaxWidth and the adapter; 600dp on
        // landscape tablets; 480dp on other landscape devices.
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
        // The indicator is attached after the adapter is set, so it has pages to track.
        indicator.setViewPager(bannerViewPager);

        // Hides every direct child of the collapsing toolbar layout except the Toolbar; hiding
        // does not remove children, so the count stays the same through the loop.
        for (int i = 0; i < collapsingToolbarLayout.getChildCount(); ++i) {
            if (!(collapsingToolbarLayout.getChildAt(i) instanceof Toolbar)) {
                collapsingToolbarLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void showRetry(boolean show) {
        retryView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Works only while the retry view is visible and the device is connected. It then hides the
     * retry view and rebuilds the UI; in every other case it returns without changing anything.
     */
    @OnClick(R.id.retry_button)
    void retry() {
        if (retryView.getVisibility() == View.VISIBLE) {
            if (NetworkUtils.isConnected(this)) {
                showRetry(false);
                setupUi();
            }
        }
    }
}

/*
 * Builds the public-lists home screen: a collapsing app bar with a banner pager and dot indicator,
 * and a tab pager holding a featured tab, plus a following tab when the user is logged in.
 * onCreate injects, binds views, sets up the toolbar, drawer and window flags, then calls setupUi.
 * An app-bar offset listener toggles the action-bar title. When the retry panel is showing,
 * network return or the retry button rebuilds the UI, but only while connected. The search menu
 * action opens search for lists.
 */
package com.ixridor.movievilla.ui.lists.pub.home;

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
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;
import com.ixridor.movievilla.ui.common.BannerPagerAdapter;
import com.ixridor.movievilla.ui.common.ZoomOutPageTransformer;
import com.ixridor.movievilla.ui.lists.following.FollowingListsFragment;
import com.ixridor.movievilla.ui.lists.pub.featured.FeaturedListsFragment;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

/**
 * Public lists home screen.
 */

public class PublicListsHomeActivity extends BaseDrawerActivity {
    /**
     * The retry panel's visibility is the flag that retry checks before rebuilding the UI.
     */
    @BindView(R.id.retry_layout)
    View retryView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Pixel height that the visible part of the collapsing layout must drop below before the title
     * is shown.
     */
    @BindDimen(R.dimen.scrim_visible_height_trigger)
    int scrimVisibleHeightTrigger;

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.banner_view_pager)
    ViewPager169 bannerViewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * A plain intent with no extras, since the screen reads no arguments.
     */
    @NonNull
    public static Intent getStartIntent(@NonNull Context context) {
        return new Intent(context, PublicListsHomeActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set, so injected members are ready for the setup
        // below.
        activityComponent().inject(this);
        setContentView(R.layout.movies_home_activity);
        ButterKnife.bind(this);

        setupToolbar();
        setupDrawer();

        // Below Lollipop, the coordinator applies system-window insets as padding so its content
        // is not drawn under the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            coordinatorLayout.setFitsSystemWindows(true);
        }

        ViewUtils.setTransparentStatusBar(getWindow());
        // The translucent navigation bar is applied only in portrait.
        if (!DeviceUtils.isLandscape(this)) {
            ViewUtils.setTranslucentNavigationBar(getWindow());
        }

        // Stores the support action bar in the field that the offset listener later reads.
        actionBar = getSupportActionBar();
        Preconditions.checkNotNull(actionBar != null);
        actionBar.setTitle(getString(R.string.public_lists));
        // The title starts hidden, and the offset listener below shows it once the bar collapses.
        actionBar.setDisplayShowTitleEnabled(false);

        ViewUtils.setToolbarMarginToStatusBar(this, toolbar);

        setupUi();

        // Show the title only once the collapsing toolbar has scrolled past the scrim trigger
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> {
            // Example: with a 600 px collapsing layout and a 200 px trigger, an offset of -450
            // leaves 150 px visible, below the trigger, so the title shows; at offset 0 the 600 px
            // stays above it and the title is hidden.
            if (collapsingToolbarLayout.getHeight() + offset < scrimVisibleHeightTrigger) {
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
        if (item.getItemId() == R.id.search_action) {
            // Returning true consumes the event so the superclass does not handle it.
            startActivity(SearchActivity.getStartIntentForList(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tabs are fixed when isScreenW(840) holds and scrollable otherwise. This is checked on
        // every resume rather than once in onCreate.
        if (DisplayUtils.isScreenW(840))
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        else
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void onReceiveNetwork() {
        // Network return calls retry, which rebuilds only if the retry panel is visible.
        retry();
    }

    /**
     * Rebuilds both pagers from scratch with a new tab adapter and new fragments. It is called
     * from onCreate and again from retry.
     */
    private void setupUi() {
        setHasBottomPaddingInNavigationView();

        TabPageAdapter tabAdapter = new TabPageAdapter(getSupportFragmentManager());

        FeaturedListsFragment fragment = FeaturedListsFragment.newInstance();
        fragment.setHasBottomPadding(true);
        tabAdapter.add(getString(R.string.featured), fragment);

        // The following tab exists only for logged-in users, so there are one or two tabs.
        if (CinephilesPrefs.get().isLoggedIn()) {
            FollowingListsFragment followingFragment = FollowingListsFragment.newInstance();
            followingFragment.setHasBottomPadding(true);
            tabAdapter.add(getString(R.string.following), followingFragment);
        }

        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the featured tab without animation.
        viewPager.setCurrentItem(0, false);

        // Example: a landscape tablet gets dpToPx(600), a landscape phone gets dpToPx(480), and
        // portrait keeps 0.
        int horizontalPadding = 0;
        if (DeviceUtils.isLandscape(this)) {
            if (DeviceUtils.isTablet(this)) {
                int widthDp = 600;
                horizontalPadding = ViewUtils.dpToPx(widthDp);
            } else {
                horizontalPadding = ViewUtils.dpToPx(480);
            }
        }

        // The same value sets the banner pager's maximum width and is passed to the banner
        // adapter.
        bannerViewPager.setMaxWidth(horizontalPadding);

        bannerViewPager.setPageTransformer(true, new ZoomOutPageTransformer(bannerViewPager));

        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, horizontalPadding);
        bannerViewPager.setAdapter(bannerPagerAdapter);
        // The indicator is attached after the adapter is set, so it can read the pager's pages.
        indicator.setViewPager(bannerViewPager);

        // Sets GONE on every direct child of the collapsing toolbar layout that is not a Toolbar,
        // leaving only toolbars visible there.
        for (int i = 0; i < collapsingToolbarLayout.getChildCount(); i++) {
            if (!(collapsingToolbarLayout.getChildAt(i) instanceof Toolbar))
                collapsingToolbarLayout.getChildAt(i).setVisibility(View.GONE);
        }
    }

    private void showRetry(boolean visible) {
        retryView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.retry_button)
    void retry() {
        // Does nothing unless the retry panel is visible and the device is connected; otherwise
        // the panel stays as it is.
        if (retryView.getVisibility() == View.VISIBLE) {
            if (NetworkUtils.isConnected(this)) {
                showRetry(false);
                setupUi();
            }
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

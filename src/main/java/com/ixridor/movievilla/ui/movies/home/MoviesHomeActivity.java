/*
 * Builds the movie home screen on top of the drawer base activity: a collapsing app bar with a
 * banner carousel read from the local database, and a tab pager with fixed movie lists followed by
 * one tab per favorite genre from preferences. onCreate binds views, adjusts the window for status
 * and navigation bars, and calls setupUi to build the tabs and banners. It then ties the toolbar
 * title to how far the app bar has collapsed. A settings-bus subscription rebuilds the genre tabs
 * whenever favorite genres change, keeping the selected tab index. A notice dialog is shown until
 * its dismissal stores the value it is compared against.
 */
package com.ixridor.movievilla.ui.movies.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.ixridor.core.util.StringUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.bus.SettingsBus;
import com.ixridor.movievilla.component.widget.ViewPager169;
import com.ixridor.movievilla.data.model.cinephiles.Banner;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;
import com.ixridor.movievilla.ui.common.BannerPagerAdapter;
import com.ixridor.movievilla.ui.common.ZoomOutPageTransformer;
import com.ixridor.movievilla.ui.movies.home.genre.GenreMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.genre.list.GenresFragment;
import com.ixridor.movievilla.ui.movies.home.rated.RatedMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.recommended.RecommendedMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.top.TopMoviesFragment;
import com.ixridor.movievilla.ui.movies.home.upcoming.UpcomingMoviesFragment;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * Relies on the drawer base class for the toolbar, drawer, the shared actionBar field and
 * disposable handling; the two overrides at the end mark this screen as the fixed movies home
 * drawer item.
 */
public class MoviesHomeActivity extends BaseDrawerActivity {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Pixel threshold compared with the still-visible height of the collapsing toolbar to decide
     * when the toolbar title appears.
     */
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

    /**
     * Adapter for the main tab pager; null until setupUi first runs, which the genre bus
     * subscriber checks before touching it.
     */
    private TabPageAdapter tabPageAdapter;
    /**
     * Recreated on every setupUi call and only attached to the banner pager when the database
     * returns banners.
     */
    private BannerPagerAdapter pagerAdapter;

    @NonNull
    public static Intent getStartIntent(@NonNull Context context) {
        return new Intent(context, MoviesHomeActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityComponent().inject(this);

        setContentView(R.layout.movies_home_activity);
        // Binding must follow setContentView so the ids exist; it fills the annotated fields, the
        // dimension and the retry click handler.
        ButterKnife.bind(this);

        setupToolbar();
        setupDrawer();

        // Only pre-Lollipop devices ask the coordinator to fit system windows; newer ones draw
        // under the transparent status bar set next.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            coordinatorLayout.setFitsSystemWindows(true);
        }
        ViewUtils.setTransparentStatusBar(getWindow());
        // The navigation bar is made translucent only in portrait.
        if (!DeviceUtils.isLandscape(this)) {
            ViewUtils.setTranslucentNavigationBar(getWindow());
        }

        actionBar = getSupportActionBar();
        // The title starts hidden while the app bar is expanded; the offset listener below toggles
        // it.
        Preconditions.checkNotNull(actionBar != null);
        actionBar.setDisplayShowTitleEnabled(false);
        // With a transparent status bar the toolbar would otherwise sit under it, so it is pushed
        // down by the status bar height.
        ViewUtils.setToolbarMarginToStatusBar(this, toolbar);

        setupUi();

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is zero when fully expanded and grows negative as the bar collapses,
            // so height plus offset is the visible height; e.g. height 600 and offset -480 leave
            // 120, and the title shows if the trigger exceeds 120.
            if (collapsingToolbarLayout.getHeight() + verticalOffset < scrimVisibleHeightTrigger) {
                actionBar.setDisplayShowTitleEnabled(true);
            } else {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        });

        // Each emission tears down and rebuilds the favorite genre tabs; the subscription is
        // handed to addDisposable from the base class.
        addDisposable(SettingsBus.getInstance().getFavGenresBus()
                .subscribe(genres -> {
                    // Skips emissions that arrive before setupUi has created the adapter.
                    if (tabPageAdapter == null) return;
                    int curSelectedTab = viewPager.getCurrentItem();
                    // remove fav genres tab
                    List<Integer> posList = new ArrayList<>();
                    // Collects the positions of genre tabs in ascending order.
                    for (int i = 0; i < tabPageAdapter.getCount(); i++) {
                        if (tabPageAdapter.getItem(i) instanceof GenreMoviesFragment) {
                            posList.add(i);
                        }
                    }
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Walks the positions from last to first so removing one adapter entry does
                    // not shift indices still to be removed; e.g. genre tabs at 5 and 6 are
                    // removed as 6, then 5.
                    for (int i = posList.size(); i > 0; i--) {
                        // Looks up the fragment the pager attached under a tag built from the
                        // pager id and position, so it is removed from the fragment manager as
                        // well as from the adapter.
                        Fragment fragment = fragmentManager.findFragmentByTag(TabPageAdapter.makeFragmentName(viewPager.getId(), posList.get(i - 1)));
                        if (fragment != null)
                            fragmentTransaction.remove(fragment);
                        tabPageAdapter.remove(posList.get(i - 1));
                    }
                    // commitAllowingStateLoss lets the removal run even if the activity state was
                    // already saved.
                    fragmentTransaction.commitAllowingStateLoss();

                    // add latest selected fav genres
                    addFavGenresTab(genres.favGenresChanged());
                    tabPageAdapter.notifyDataSetChanged();

                    // Reassigning the adapter makes the pager rebuild its pages; the old index is
                    // then restored without animation, and ViewPager clamps it if fewer tabs
                    // remain.
                    viewPager.setAdapter(tabPageAdapter);
                    viewPager.setCurrentItem(curSelectedTab, false);
                }));

        // whats new
        AppPrefs appPrefs = AppPrefs.get();
        // The notice shows whenever the stored value differs from this constant; both handlers
        // below store the constant, so once it is closed later launches skip it.
        if (appPrefs.getLastWhatsNewVersion() != 1003000L) {
            StringBuilder sb = new StringBuilder();
            sb.append("• Explore movies by genre, year and ratings.").append(StringUtils.NEW_LINE)
                    .append(StringUtils.NEW_LINE)
                    .append("• Now rearrange movies in the list! Just select \"Rearrange\" in the menu, and start drag & drop movie by holding it for a second.")
                    .append(StringUtils.NEW_LINE).append(StringUtils.NEW_LINE)
                    .append("• You can also set \"Rearrange\" as default option in settings. Go checkout!");
            // Users whose region is "IN" get one extra paragraph in the message.
            if (appPrefs.getRegion().equalsIgnoreCase("IN")) {
                sb.append(StringUtils.NEW_LINE).append(StringUtils.NEW_LINE)
                        .append("• Pre-filter movies by \"Local Languages\". Check out on Settings screen!")
                        .append(StringUtils.NEW_LINE).append(StringUtils.NEW_LINE);
            }
            // The dismiss listener also fires for back presses and taps outside, so the value is
            // stored however the dialog closes.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.whats_new)
                    .setMessage(sb.toString())
                    .setPositiveButton("OK, Great!", (dialog, which) -> {
                        appPrefs.setLastWhatsNewVersion(1003000L);
                    })
                    .setOnDismissListener(dialog -> {
                        appPrefs.setLastWhatsNewVersion(1003000L);
                    })
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_item, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is handled here; every other item goes to the base class.
        switch (item.getItemId()) {
            case R.id.search_action:
                startActivity(SearchActivity.getStartIntent(this));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume: at the 840 width and above tabs are fixed and share the
        // width, narrower screens get scrollable tabs.
        if (DisplayUtils.isScreenW(840)) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    @Override
    protected void onReceiveNetwork() {
        // Regaining the network calls retry, which only acts while the retry view is showing.
        retry();
    }

    /**
     * Builds a fresh tab adapter on each call, including from retry; the add order sets the tab
     * order Genres, In Theater, Upcoming, Top Rated, My Ratings, then favorite genres.
     */
    private void setupUi() {
        setHasBottomPaddingInNavigationView();
        tabPageAdapter = new TabPageAdapter(getSupportFragmentManager());
        GenresFragment genresFragment = GenresFragment.newInstance();
        genresFragment.setHasBottomPadding(true);
        tabPageAdapter.add("Genres", genresFragment);
        RecommendedMoviesFragment recommendedMoviesFragment = RecommendedMoviesFragment.newInstance();
        recommendedMoviesFragment.setHasBottomPadding(true);
        tabPageAdapter.add("In Theater", recommendedMoviesFragment);
        UpcomingMoviesFragment upcomingMoviesFragment = UpcomingMoviesFragment.newInstance();
        upcomingMoviesFragment.setHasBottomPadding(true);
        tabPageAdapter.add("Upcoming", upcomingMoviesFragment);
        TopMoviesFragment topMoviesFragment = TopMoviesFragment.newInstance();
        topMoviesFragment.setHasBottomPadding(true);
        tabPageAdapter.add("Top Rated", topMoviesFragment);
        RatedMoviesFragment ratedMoviesFragment = RatedMoviesFragment.newInstance();
        ratedMoviesFragment.setHasBottomPadding(true);
        tabPageAdapter.add("My Ratings", ratedMoviesFragment);

        // fav genres tabs
        AppPrefs appPrefs = AppPrefs.get();
        Map<String, String> genreMap = appPrefs.getFavoriteGenres();
        // Keys are genre ids as strings, values are the tab titles.
        addFavGenresTab(genreMap);

        viewPager.setAdapter(tabPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the second tab, In Theater, rather than Genres.
        viewPager.setCurrentItem(1, false);

        // maxWidth stays 0 in portrait; landscape caps the banner at 600 dp on tablets and 480 dp
        // otherwise, converted to pixels.
        int maxWidth = 0;
        if (DeviceUtils.isLandscape(this)) {
            if (DeviceUtils.isTablet(this)) maxWidth = ViewUtils.dpToPx(600);
            else maxWidth = ViewUtils.dpToPx(480);
        }
        bannerViewPager.setMaxWidth(maxWidth);
        bannerViewPager.setPageTransformer(true, new ZoomOutPageTransformer(bannerViewPager));
        pagerAdapter = new BannerPagerAdapter(this, maxWidth);

        // hide it temporarily and then retrieve from db
        setBannerVisibility(View.GONE);
        List<Banner> bannerList = CinephilesDb.INSTANCE.getBanners();
        if (bannerList.size() > 0) {
            pagerAdapter.setBanners(bannerList);
            bannerViewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(bannerViewPager);
            setBannerVisibility(View.VISIBLE);
        } else {
            setBannerVisibility(View.GONE);
        }
    }

    private void setBannerVisibility(int visibility) {
        // Changes every child of the collapsing toolbar except the Toolbar, so the toolbar stays
        // visible while the banner area goes away.
        for (int i = 0; i < collapsingToolbarLayout.getChildCount(); i++) {
            if (!(collapsingToolbarLayout.getChildAt(i) instanceof Toolbar)) {
                collapsingToolbarLayout.getChildAt(i).setVisibility(visibility);
            }
        }
    }

    private void addFavGenresTab(Map<String, String> genreMap) {
        for (Map.Entry<String, String> entry : genreMap.entrySet()) {
            // Keys must be numeric strings; Integer.parseInt throws NumberFormatException
            // otherwise.
            int genreId = Integer.parseInt(entry.getKey());
            GenreMoviesFragment fragment = GenreMoviesFragment.newInstance(genreId);
            fragment.setHasBottomPadding(true);
            // Tabs are appended in the map's own iteration order, after any tabs already present.
            tabPageAdapter.add(entry.getValue(), fragment);
        }
    }

    private void showRetry(boolean shouldShow) {
        retryView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.retry_button)
    void retry() {
        // Does nothing unless the retry view is visible and the device is connected.
        if (retryView.getVisibility() == View.VISIBLE && NetworkUtils.isConnected(this)) {
            showRetry(false);
            // Hides the retry view first, then rebuilds tabs and banners from scratch.
            setupUi();
        }
    }

    @Override
    protected boolean isFixedDrawerItem() {
        // Tells the drawer base class this screen is a fixed drawer destination.
        return true;
    }

    @Override
    protected int provideDrawerItemId() {
        // Drawer item highlighted as the current screen.
        return R.id.movies_home_action;
    }
}

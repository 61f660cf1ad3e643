/*
 * Covers the movies home screen: its tab pager, the remembered Upcoming sort, the My Ratings
 * retry, the search action and the banner carousel. Each test opens a new home with openHome,
 * selects tabs through showTab and compares rows with page 1 fetched straight from the movie
 * repository, so the expectations follow the stub data. setUp starts the servers and sets the last
 * seen What's New version before any screen opens. tearDown removes the favourite genres and the
 * Upcoming sort, so one test's choices cannot change the tab count or sort order in the next.
 */
package com.ixridor.movievilla.home;

import static com.ixridor.movievilla.TestUi.appPrefs;
import static com.ixridor.movievilla.TestUi.await;
import static com.ixridor.movievilla.TestUi.row;
import static com.ixridor.movievilla.TestUi.signIn;
import static com.ixridor.movievilla.TestUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixridor.core.component.TabPageAdapter;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.movies.home.genre.detail.GenreDetailActivity;
import com.ixridor.stubs.StubServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MoviesHomeTest {

  /**
   * Holds the home screen opened last; openHome replaces it, and tabs, showTab and toolbarMenu
   * read it.
   */
  private MoviesHomeActivity home;

  @Before public void setUp() {
    StubServers.ensureStarted();
    appPrefs(); // this application's preferences, not those of the class's first test
    AppPrefs.get().setLastWhatsNewVersion(1003000L);
  }

  @After public void tearDown() {
    // commit writes synchronously, so the keys are gone before the next test opens a screen.
    appPrefs().edit().remove(AppPrefs.KEY_FAV_GENRES).remove(AppPrefs.KEY_UPCOMING_LAST_SORT).commit();
  }

  private MoviesHomeActivity openHome() {
    home = Robolectric.buildActivity(MoviesHomeActivity.class,
        MoviesHomeActivity.getStartIntent(App.getInstance())).setup().get();
    // Each call builds a new activity, which is how the sort test checks what the next visit
    // restores.
    return home;
  }

  /**
   * The pager's adapter, used for the tab count, the titles and each tab's fragment through
   * getItem.
   */
  private TabPageAdapter tabs() {
    return (TabPageAdapter) ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter();
  }

  /** Selects a tab and waits until its grid has at least one item (or its empty view shows). */
  private RecyclerView showTab(int position) {
    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(position, false);
    // A tab's fragment has no view until the pager has created it, so the test waits for one
    // first.
    await(() -> tabs().getItem(position).getView() != null);
    View tab = tabs().getItem(position).getView();
    RecyclerView grid = tab.findViewById(R.id.recycler_view);
    // Three outcomes count as settled; the retry layout covers a failed first load, which the My
    // Ratings test relies on.
    await(() -> grid.getAdapter().getItemCount() > 0
        || tab.findViewById(R.id.no_item_layout).getVisibility() == View.VISIBLE
        || tab.findViewById(R.id.retry_layout).getVisibility() == View.VISIBLE);
    return grid;
  }

  private Menu toolbarMenu() {
    // The menu is invalidated and the looper drained, so the toolbar menu is rebuilt before it is
    // read.
    home.invalidateOptionsMenu();
    shadowOf(Looper.getMainLooper()).idle();
    return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
  }

  /**
   * The first emission is the page; only its results are used by callers.
   */
  private static Result<Movie> page1(io.reactivex.Observable<Result<Movie>> call) {
    return call.blockingFirst();
  }

  @Test public void tabsShowTheirOwnListsPageOnScrollAndOpenTheTappedMovie() {
    // Storing one favourite genre adds a sixth tab, titled Science Fiction in the assertion below.
    appPrefs().edit().putStringSet(AppPrefs.KEY_FAV_GENRES, new HashSet<>(Arrays.asList("878"))).commit();
    openHome();

    assertEquals(6, tabs().getCount());
    assertEquals(Arrays.asList("Genres", "In Theater", "Upcoming", "Top Rated", "My Ratings", "Science Fiction"),
        Arrays.asList(tabs().getPageTitle(0), tabs().getPageTitle(1), tabs().getPageTitle(2),
            tabs().getPageTitle(3), tabs().getPageTitle(4), tabs().getPageTitle(5)).stream()
            .map(CharSequence::toString).collect(java.util.stream.Collectors.toList()));
    // The pager opens on In Theater at index 1, not on Genres.
    assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());

    com.ixridor.movievilla.data.source.TmdbRepository tmdb = App.getInstance().getComponent().tmdbRepository();
    // Keyed by identity, so six entries at the end show that each tab has its own adapter object,
    // even if two adapters were equal.
    Map<Object, Integer> adapters = new IdentityHashMap<>();

    // Genres: the genre names; a tap opens that genre
    RecyclerView genres = showTab(0);
    assertEquals(tmdb.getMovieGenres().blockingFirst().genres.size(), genres.getAdapter().getItemCount());
    // A genre row shows only its name.
    assertEquals(Arrays.asList("Action"), texts(row(genres, 0)));
    genres.findViewHolderForAdapterPosition(0).itemView.performClick();
    assertEquals(GenreDetailActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    adapters.put(genres.getAdapter(), 0);

    // In Theater: now playing, titles only
    RecyclerView inTheater = showTab(1);
    Movie nowPlaying = page1(tmdb.getNowPlaying(1)).results.get(0);
    assertEquals(Arrays.asList(nowPlaying.title), texts(row(inTheater, 0)));
    adapters.put(inTheater.getAdapter(), 1);

    // Upcoming: title and release day
    RecyclerView upcoming = showTab(2);
    Movie soon = page1(tmdb.getUpcoming("release_date.asc", 1)).results.get(0);
    assertEquals(soon.title, texts(row(upcoming, 0)).get(0));
    // An Upcoming row has exactly two texts: the title and the release day.
    assertEquals(2, texts(row(upcoming, 0)).size());
    adapters.put(upcoming.getAdapter(), 2);

    // Top Rated: title and rating; scrolling to the end loads page 2; a tap opens the movie
    RecyclerView top = showTab(3);
    Result<Movie> best = page1(tmdb.getTopRated(1));
    // The rating is formatted with one decimal in the US locale plus "/10"; for example 8.46
    // becomes "8.5/10".
    assertEquals(Arrays.asList(best.results.get(0).title,
        String.format(java.util.Locale.US, "%.1f/10", best.results.get(0).voteAverage)), texts(row(top, 0)));
    assertEquals(20, top.getAdapter().getItemCount());
    // Scrolling to row 19, the last of page 1, loads page 2, so the count becomes 20 plus page 2's
    // size.
    top.scrollToPosition(19);
    Result<Movie> next = page1(tmdb.getTopRated(2));
    await(() -> top.getAdapter().getItemCount() == 20 + next.results.size());
    assertEquals(next.results.get(0).title, texts(row(top, 20)).get(0));
    row(top, 0).performClick();
    Intent detail = shadowOf(home).getNextStartedActivity();
    assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    // DetailActivity receives the tapped movie wrapped with Parceler under the "baseMovie" extra.
    assertEquals(best.results.get(0).id, ((Movie) Parcels.unwrap(detail.getParcelableExtra("baseMovie"))).id);
    adapters.put(top.getAdapter(), 3);

    // My Ratings: signed out, so its empty state asks to sign in
    RecyclerView rated = showTab(4);
    // Signed out, the tab's empty state carries the login_needed text.
    assertTrue(texts(tabs().getItem(4).getView()).contains(home.getString(R.string.login_needed)));
    adapters.put(rated.getAdapter(), 4);

    // The favourite genre: that genre's movies by popularity
    RecyclerView sciFi = showTab(5);
    Movie popularSciFi = page1(tmdb.getMoviesByGenre(878, 1, "popularity.desc")).results.get(0);
    assertEquals(popularSciFi.title, texts(row(sciFi, 0)).get(0));
    adapters.put(sciFi.getAdapter(), 5);

    // Six distinct adapters, one for each tab.
    assertEquals(6, adapters.size());
  }

  @Test public void upcomingSortIsAppliedAndRememberedForTheNextVisit() {
    TmdbRepository tmdb = App.getInstance().getComponent().tmdbRepository();
    String soonest = page1(tmdb.getUpcoming("release_date.asc", 1)).results.get(0).title;
    String mostPopular = page1(tmdb.getUpcoming("popularity.desc", 1)).results.get(0).title;
    // The two sorts must put different movies first, or the check below could not tell them apart.
    assertFalse(soonest.equals(mostPopular));

    openHome();
    RecyclerView upcoming = showTab(2);
    assertEquals(soonest, texts(row(upcoming, 0)).get(0));
    Menu menu = toolbarMenu();
    assertTrue(menu.findItem(R.id.order_by_release_action).isChecked());
    // Choosing popularity reloads the tab and saves the sort in AppPrefs.
    menu.performIdentifierAction(R.id.order_by_popularity_action, 0);
    await(() -> upcoming.getAdapter().getItemCount() > 0 && mostPopular.equals(texts(row(upcoming, 0)).get(0)));
    assertEquals("popularity.desc", AppPrefs.get().getUpcomingLastSort());

    // A new home screen reads the stored sort, so Upcoming opens by popularity and that menu item
    // is checked.
    openHome();
    RecyclerView again = showTab(2);
    assertEquals(mostPopular, texts(row(again, 0)).get(0));
    assertTrue(toolbarMenu().findItem(R.id.order_by_popularity_action).isChecked());
  }

  @Test public void myRatingsShowsTheGuestSessionRatingsAndRetryReloadsTheFailedPage() {
    TmdbRepository tmdb = App.getInstance().getComponent().tmdbRepository();
    signIn("demo@filmhub.example", "demo1234");
    CinephilesPrefs prefs = CinephilesPrefs.get();
    try {
      // A top-rated movie is rated 8 through a valid guest session, then an invalid id is stored
      // so the tab's first load fails.
      String guest = tmdb.getGuestSession().blockingFirst().guestSessionId;
      Movie movie = page1(tmdb.getTopRated(1)).results.get(2);
      tmdb.rateMovie(guest, movie.id, 8).blockingFirst();
      prefs.setGuestSessionId("expired-guest-session");

      openHome();
      RecyclerView rated = showTab(4);
      View tab = tabs().getItem(4).getView();
      // The failed load leaves the retry layout showing.
      assertEquals(View.VISIBLE, tab.findViewById(R.id.retry_layout).getVisibility());

      // a valid session again, then the network comes back: the failed page is loaded again
      prefs.setGuestSessionId(guest);
      // The connectivity broadcast makes the tab load its failed page again, now with the rated
      // movie.
      App.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      await(() -> rated.getAdapter().getItemCount() == 1);
      // The row shows the title and the rating formatted as "8.0/10".
      assertEquals(Arrays.asList(movie.title, "8.0/10"), texts(row(rated, 0)));
      assertEquals(View.GONE, tab.findViewById(R.id.retry_layout).getVisibility());
    } finally {
      // logout runs in finally so the session ends even if an assertion fails.
      prefs.logout();
    }
  }

  @Test public void searchActionOpensSearchOnTheMoviesTab() {
    openHome();
    toolbarMenu().performIdentifierAction(R.id.search_action, 0);

    Intent intent = shadowOf(home).getNextStartedActivity();
    assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
    // The started intent is used to build SearchActivity, so the test sees which tab the intent
    // selects.
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager pager = search.findViewById(R.id.view_pager);
    // Search opens on the Movies tab when started from the movies home.
    assertEquals("Movies", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
  }

  @Test public void carouselShowsTheBannersSyncedForTheRegionAndHidesWithoutAny() {
    appPrefs().edit().remove(AppPrefs.KEY_REGION).commit(); // the device's region: US
    // With no banners stored, the pager and its indicator are both hidden.
    CinephilesDb.INSTANCE.setBanners(Collections.emptyList()); // nothing synced yet
    openHome();
    assertEquals(View.GONE, home.findViewById(R.id.banner_view_pager).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.indicator).getVisibility());

    // syncBanners only starts the service, so the test takes the recorded intent and runs the
    // service's command itself.
    CinephilesSyncService.syncBanners(App.getInstance());
    Intent sync = shadowOf(App.getInstance()).getNextStartedService();
    Robolectric.buildIntentService(CinephilesSyncService.class, sync).create().startCommand(0, 1);
    // Polled until the service has written at least one banner to the local store.
    await(() -> CinephilesDb.INSTANCE.getBanners().size() > 0);

    openHome();
    ViewPager banners = home.findViewById(R.id.banner_view_pager);
    assertEquals(View.VISIBLE, banners.getVisibility());
    assertEquals(View.VISIBLE, home.findViewById(R.id.indicator).getVisibility());
    // two US banners and the one for every region; the unpublished one is left out
    assertEquals(3, banners.getAdapter().getCount());
    View page = banners.getChildAt(0);
    // Height is checked on the first page, which must also be taller than zero so the tap below
    // lands inside it.
    assertEquals(banners.getHeight(), page.getHeight()); // 16:9 pager, pages as tall as it
    assertTrue(page.getHeight() > 0);
    // The tap point is the page's center in window coordinates; a down and an up 10 ms apart at
    // the same point make a click.
    int[] at = new int[2];
    page.getLocationInWindow(at);
    float x = at[0] + page.getWidth() / 2f, y = at[1] + page.getHeight() / 2f;
    View screen = home.getWindow().getDecorView();
    screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    TestUi.idle(100);
    // The click starts an intent that carries the banner's link as its data string.
    Intent link = shadowOf(home).getNextStartedActivity();
    assertEquals("https://filmshare.example/movie/1035-sky-pirates-of-veridia", link.getDataString());
    // Resolving that intent through the package manager gives DetailActivity, so the app opens the
    // link itself.
    assertEquals(DetailActivity.class.getName(),
        home.getPackageManager().resolveActivity(link, 0).activityInfo.name);
  }
}

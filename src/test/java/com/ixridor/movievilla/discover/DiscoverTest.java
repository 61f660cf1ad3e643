/*
 * Checks the Discover screen end to end: it is opened from the drawer of the people home screen,
 * its genre spinner lists the stored genres after an "Any" entry, and each spinner change reloads
 * the grid. Expected results are fetched straight from the movie repository with the same filters,
 * so the grid is compared with what the stub server returns rather than with fixed titles.
 * Scrolling to the last row of a full page loads the next page, and a filter with no match shows
 * the empty layout.
 */
package com.ixridor.movievilla.discover;

import static com.ixridor.movievilla.TestUi.await;
import static com.ixridor.movievilla.TestUi.row;
import static com.ixridor.movievilla.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.model.Genre;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.discover.DiscoverActivity;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.people.home.PeopleHomeActivity;
import com.ixridor.stubs.StubServers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

  @Before public void startServers() {
    StubServers.ensureStarted();
  }

  /**
   * Collects the title text of each adapter position, in adapter order, reading each row through
   * TestUi.row.
   */
  private static List<String> titles(RecyclerView grid) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getItemCount(); i++) titles.add(text(row(grid, i), R.id.title_text));
    return titles;
  }

  @Test public void drawerOpensDiscoverAndEachSpinnerReloadsTheGrid() {
    // The genre list in the local store, as the app's own genre request leaves it.
    TmdbRepository tmdb = App.getInstance().getComponent().tmdbRepository();
    // The app's own genre request is made first; the await polls because the local store is
    // written asynchronously.
    tmdb.getMovieGenres().blockingFirst();
    await("genres stored", () -> !CinephilesDb.INSTANCE.getMovieGenres().genres.isEmpty());
    List<Genre> stored = CinephilesDb.INSTANCE.getMovieGenres().genres;

    PeopleHomeActivity home = Robolectric.buildActivity(PeopleHomeActivity.class,
        PeopleHomeActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu()
        .performIdentifierAction(R.id.discover_home_action, 0);
    DiscoverActivity activity = Robolectric.buildActivity(DiscoverActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    assertEquals("Discover", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // spinner listeners are set after 100 ms
    RecyclerView grid = activity.findViewById(R.id.recycler_view);
    Spinner genre = activity.findViewById(R.id.genre_spinner);
    Spinner year = activity.findViewById(R.id.year_spinner);
    Spinner rating = activity.findViewById(R.id.rating_spinner);
    Spinner sort = activity.findViewById(R.id.sort_spinner);

    // One more than the stored genres: "Any" sits at position 0, and the stored genres follow in
    // stored order.
    assertEquals(stored.size() + 1, genre.getCount());
    assertEquals("Any", ((Genre) genre.getItemAtPosition(0)).name);
    assertEquals(stored.get(0).name, ((Genre) genre.getItemAtPosition(1)).name);
    int thisYear = Calendar.getInstance().get(Calendar.YEAR);
    // The year spinner starts on the current year.
    assertEquals(String.valueOf(thisYear), year.getSelectedItem());
    // The spinners' first layout may load page 1 again; wait until no request is running.
    View progress = activity.findViewById(R.id.progress_bar);
    await("this year's movies", () -> grid.getAdapter().getItemCount() > 0 && progress.getVisibility() == View.GONE);
    // The count must match page 1 of this year's popularity-sorted results, fetched with no genre
    // and a zero rating to match the spinners' starting choices.
    assertEquals(tmdb.getDiscoverMovies(null, thisYear, 0, "popularity.desc", 1).blockingFirst().results.size(),
        grid.getAdapter().getItemCount());

    year.setSelection(0); // Any
    // With Any chosen the first page fills all 20 rows.
    await("first page", () -> grid.getAdapter().getItemCount() == 20 && progress.getVisibility() == View.GONE);
    // Reaching row 19, the last of page 1, makes the grid load page 2, taking the count from 20 to
    // 40.
    row(grid, 19);
    await("second page", () -> grid.getAdapter().getItemCount() == 40);

    // Comedy's position is found by name, because the spinner order comes from the stored genre
    // list.
    int comedy = -1;
    for (int i = 0; i < genre.getCount(); i++) if ("Comedy".equals(((Genre) genre.getItemAtPosition(i)).name)) comedy = i;
    genre.setSelection(comedy);
    rating.setSelection(8); // 8 and above
    sort.setSelection(1); // Rating
    List<String> expected = new ArrayList<>();
    for (Movie m : tmdb.getDiscoverMovies(Collections.singletonList(35L), 0, 8, "vote_average.desc", 1)
        .blockingFirst().results) expected.add(m.title);
    // More than one result is needed for the order check below to prove anything.
    assertTrue(expected.size() > 1);
    await("comedies rated 8+", () -> grid.getAdapter().getItemCount() == expected.size()
        && titles(grid).equals(expected));
    // Each row's extra text, such as "8.4/10" read as 8.4, must be at least 8 and no higher than
    // the row before; last starts at 10, the top of the scale.
    double last = 10;
    for (int i = 0; i < expected.size(); i++) {
      double shown = Double.parseDouble(text(row(grid, i), R.id.extra_text).replace("/10", ""));
      assertTrue(shown >= 8 && shown <= last);
      last = shown;
    }

    // Tapping the first row starts DetailActivity with that movie as its extra.
    row(grid, 0).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(expected.get(0), TestUi.<Movie>extra(detail).title);

    year.setSelection(1); // 1900: nothing
    // The grid empties and the no-item layout shows, checked together in one poll.
    await("no match", () -> grid.getAdapter().getItemCount() == 0
        && activity.findViewById(R.id.no_item_layout).getVisibility() == View.VISIBLE);
  }
}

/*
 * Checks GenreDetailActivity when it is reached from a genre chip on the detail screen, and checks
 * its sort menu. The genre list must already be in CinephilesDb before the chip is tapped, so the
 * test builds the home screen and waits for it. grid reads the MoviesAdapter fresh on every call,
 * so each wait sees the list after the latest reload. The second test passes an id that matches no
 * genre and expects the screen to send the user home, finish, and add no content fragment.
 */
package com.ixridor.movievilla.detail;

import static com.ixridor.movievilla.detail.DetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.movies.home.genre.detail.GenreDetailActivity;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenreDetailTest {

  @Before public void startServers() {
    StubServers.ensureStarted();
  }

  private static MoviesAdapter grid(GenreDetailActivity g) {
    return (MoviesAdapter) ((RecyclerView) g.findViewById(R.id.recycler_view)).getAdapter();
  }

  @Test public void genreChipOpensTheGenreAndTheMenuSortsIt() throws Exception {
    Robolectric.buildActivity(MoviesHomeActivity.class, MoviesHomeActivity.getStartIntent(App.getInstance())).setup();
    TestUi.await(() -> !CinephilesDb.INSTANCE.getMovieGenres().genres.isEmpty()); // the home's Genres tab stores them
    DetailActivity a = open(1004, "Harbor of Glass");
    ((ViewGroup) a.findViewById(R.id.genres_layout)).getChildAt(1).performClick();   // Romance
    GenreDetailActivity g = Robolectric.buildActivity(GenreDetailActivity.class,
        shadowOf(a).getNextStartedActivity()).setup().get();
    assertEquals("Romance", ((Toolbar) g.findViewById(R.id.toolbar)).getTitle().toString());
    // More than one item is needed before sorting, or the order comparisons below would prove
    // nothing.
    TestUi.await(() -> grid(g).getItemCount() > 1);

    Menu menu = ((Toolbar) g.findViewById(R.id.toolbar)).getMenu();
    g.onOptionsItemSelected(menu.findItem(R.id.order_by_rating_action));
    // Waiting for the top two to be in descending order, with the first above 8, keeps the
    // unsorted list from being mistaken for the sorted one.
    TestUi.await(() -> grid(g).getItemCount() > 1 && grid(g).getMovie(0).voteAverage >= grid(g).getMovie(1).voteAverage
        && grid(g).getMovie(0).voteAverage > 8);
    int n = grid(g).getItemCount();
    assertEquals(6, n);   // the catalogue's Romance movies
    // Every adjacent pair is checked, so one item out of place anywhere fails the test.
    for (int i = 1; i < n; i++) assertTrue(grid(g).getMovie(i - 1).voteAverage >= grid(g).getMovie(i).voteAverage);
    g.onOptionsItemSelected(menu.findItem(R.id.order_direction_action));   // ascending
    // After the direction flips, the first item must rate lower than the last while the count
    // stays the same.
    TestUi.await(() -> grid(g).getItemCount() == n && grid(g).getMovie(0).voteAverage < grid(g).getMovie(n - 1).voteAverage);
    g.onOptionsItemSelected(menu.findItem(R.id.order_by_name_action));
    // By original title, ascending: "Genda Phool Ki Shaadi" (The Marigold Wedding) first, "Starboard Hearts" last.
    TestUi.await(() -> grid(g).getItemCount() == n && grid(g).getMovie(0).title.equals("The Marigold Wedding"));
    assertEquals("Starboard Hearts", grid(g).getMovie(n - 1).title);
  }

  @Test public void unknownGenreIdGoesHomeAndStops() {
    GenreDetailActivity g = Robolectric.buildActivity(GenreDetailActivity.class,
        GenreDetailActivity.getStartIntent(App.getInstance(), 424242L)).create().get();
    assertEquals(MoviesHomeActivity.class.getName(),
        shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    assertTrue(g.isFinishing());
    // No content fragment is added, because the activity stops before setting up its content.
    assertNull(g.getSupportFragmentManager().findFragmentById(R.id.content_frame));
  }
}

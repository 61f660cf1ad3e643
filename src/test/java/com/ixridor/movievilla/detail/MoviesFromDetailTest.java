package com.ixridor.movievilla.detail;

import static com.ixridor.movievilla.detail.DetailTest.laidOut;
import static com.ixridor.movievilla.detail.DetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.ui.common.MoviesActivity;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Similar "view all", recommendations and the collection's parts, each in MoviesActivity. */
@RunWith(RobolectricTestRunner.class)
public class MoviesFromDetailTest {

  @Before public void startServers() {
    StubServers.ensureStarted();
  }

  private static RecyclerView grid(Intent intent, int atLeast) throws Exception {
    MoviesActivity m = Robolectric.buildActivity(MoviesActivity.class, intent).setup().get();
    RecyclerView grid = m.findViewById(R.id.recycler_view);
    TestUi.await(() -> grid.getAdapter().getItemCount() >= atLeast);
    return grid;
  }

  @Test public void similarRecommendedAndCollectionOpenInMoviesActivity() throws Exception {
    // Kite Season has 23 similar movies: the strip shows 10 and a "view all" tile.
    DetailActivity a = open(1028, "Kite Season");
    RecyclerView strip = laidOut(a.findViewById(R.id.related_recycler_view));
    assertEquals(11, strip.getAdapter().getItemCount());
    strip.getChildAt(10).performClick();
    // The 20 movies of page 1 are handed over; the grid then pages from page 2 to all 23.
    RecyclerView similar = grid(shadowOf(a).getNextStartedActivity(), 23);
    assertEquals(23, similar.getAdapter().getItemCount());

    a.findViewById(R.id.recommended_movies_text).performClick();
    assertEquals(20, grid(shadowOf(a).getNextStartedActivity(), 20).getAdapter().getItemCount());

    // Ember Road belongs to The Lantern Keepers Collection (three parts).
    DetailActivity b = open(1002, "The Lantern Keepers: Ember Road");
    assertEquals(View.VISIBLE, b.findViewById(R.id.collection_container).getVisibility());
    b.findViewById(R.id.collection_container).performClick();
    Intent collection = shadowOf(b).getNextStartedActivity();
    assertEquals(3, grid(collection, 3).getAdapter().getItemCount());
  }
}

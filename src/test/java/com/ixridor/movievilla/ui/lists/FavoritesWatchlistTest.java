/*
 * Checks, under Robolectric, that the Favorites and Watchlist tabs of the lists home show what the
 * movie detail's favorite and watchlist calls store. It also checks that removing a selected
 * poster from the Favorites tab updates that tab, the local database and the backend, while the
 * watchlist entry stays. A freshly signed-up user starts with both tabs empty, so each change made
 * here is the only thing the tabs can show.
 */
package com.ixridor.movievilla.ui.lists;

import static com.ixridor.movievilla.TestUi.await;
import static com.ixridor.movievilla.TestUi.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.lists.detail.ListDetailFragment;
import com.ixridor.movievilla.ui.lists.home.ListsHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesWatchlistTest {

  /**
   * Ends the session after each test so the next test does not start signed in as this user.
   */
  @After public void signOut() {
    TestUi.signOut();
  }

  @Test public void tabsShowWhatTheDetailTogglesPutThere() {
    TestUi.signInNewUser("List Tester", "secret12");
    ListsHomeActivity home = Robolectric.buildActivity(ListsHomeActivity.class,
        ListsHomeActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    List<View> tabs = new ArrayList<>();  // Favorites, Watchlist
    // Keeps the views in fragment-manager order; the test relies on Favorites coming first and
    // Watchlist second.
    for (Fragment f : home.getSupportFragmentManager().getFragments()) {
      if (f instanceof ListDetailFragment) tabs.add(f.getView());
    }
    View favorites = tabs.get(0), watchlist = tabs.get(1);
    await("empty states", () -> shows(favorites, "Your favorite movies show up here")
        && shows(watchlist, "Movies you want to watch show up here"));

    // the calls DetailFragment's favorite and watchlist toggles make (Harbor of Glass)
    LazyRequest.get().addToFavorite(1004, true, false);
    await("favorite", () -> shows(favorites, "Harbor of Glass"));
    LazyRequest.get().addToWatchlist(1004, true, false);
    await("watchlist", () -> shows(watchlist, "Harbor of Glass"));

    // removed again by selecting it in the Favorites tab
    RecyclerView posters = favorites.findViewById(R.id.recycler_view);
    // A long click starts selection mode with this poster selected, which is what makes the
    // toolbar's remove item usable.
    posters.findViewHolderForAdapterPosition(0).itemView.performLongClick();
    // Runs queued main-thread work so the toolbar menu reflects the selection before its item is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    MenuItem remove = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.remove_action);
    // Calling onMenuItemSelected directly stands in for a tap on the remove item.
    home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, remove);
    await("favorite removed", () -> shows(favorites, "Your favorite movies show up here"));
    // The removal must reach both the local cache and the backend, not only the screen.
    await("no longer a favorite", () -> !CinephilesDb.INSTANCE.isFavorite(1004));
    assertTrue(TestUi.backend().getFavorites().blockingFirst().movies.isEmpty());
    // The watchlist is kept separately, so removing the favorite leaves the movie there.
    assertTrue(shows(watchlist, "Harbor of Glass"));
  }
}

/*
 * Exercises the movie detail screen's signed-in actions against the stub servers: rating through
 * RatingDialog, favourite and watchlist toggles, and adding to lists through AddToBottomSheet.
 * Each test opens a DetailActivity with DetailTest.open, clicks a view, polls with TestUi.await
 * until the screen settles, then checks the same state through the backend repository, the local
 * CinephilesDb or the rated movies of the guest session. Signing in happens inside each test, and
 * signOut runs after every test, so a session never carries into the next one. The favourite test
 * undoes its changes at the end, and the rating test removes its rating by setting zero.
 */
package com.ixridor.movievilla.detail;

import static com.ixridor.movievilla.detail.DetailTest.laidOut;
import static com.ixridor.movievilla.detail.DetailTest.open;
import static com.ixridor.movievilla.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity;
import com.ixridor.movievilla.ui.lists.add.AddToAdapter;
import com.ixridor.movievilla.ui.lists.add.AddToBottomSheet;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.movies.detail.RatingDialog;
import com.ixridor.stubs.StubServers;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Rate, favourite / watchlist and add-to-list from the detail, signed in as the seed user. */
@RunWith(RobolectricTestRunner.class)
public class SignedInActionsTest {
  /**
   * Preferences singleton read for the guest session id that rating stores.
   */
  private final CinephilesPrefs prefs = CinephilesPrefs.get();
  /**
   * Repository of the app's own backend, taken from the application component; the tests query
   * profile, favourites, watchlist and lists through it to confirm what the screen did.
   */
  private CinephilesRepository backend;

  /**
   * The servers are started before the repository is looked up, so the lookup and every screen
   * opened afterwards reach the stubs.
   */
  @Before public void startServers() {
    StubServers.ensureStarted();
    backend = App.getInstance().getComponent().cinephilesRepository();
  }

  /**
   * Runs after every test, passing or failing, so a signed-in session left by one test cannot
   * change what the next test sees.
   */
  @After public void signOut() {
    TestUi.signOut();
  }

  /**
   * Builds the expected SRC_ATOP filter from the resource color and compares it with the view's
   * own filter, or the drawable's filter when the view has none; for example an untinted icon with
   * no filter on either compares against null and yields false.
   */
  private static boolean tinted(ImageView icon, int color) {
    return new PorterDuffColorFilter(ContextCompat.getColor(icon.getContext(), color), PorterDuff.Mode.SRC_ATOP)
        .equals(icon.getColorFilter() != null ? icon.getColorFilter() : icon.getDrawable().getColorFilter());
  }

  /**
   * Signed out, each of the four action containers and the favourite icon on a related card start
   * the login screen instead of acting; getNextStartedActivity consumes each intent, so each
   * assertion sees only the intent from the click just before it.
   */
  @Test public void signedOutActionsAskToSignIn() throws Exception {
    DetailActivity a = open(1006, "A Quiet Orbit");
    for (int id : new int[] {R.id.rate_action_container, R.id.fav_action_container,
        R.id.watchlist_action_container, R.id.add_to_action_container}) {
      a.findViewById(id).performClick();
      assertEquals(CinephilesLoginActivity.class.getName(),
          shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
    // The strip is laid out first so it has child views to click; child 0 is the first card.
    RecyclerView strip = laidOut(a.findViewById(R.id.related_recycler_view));
    strip.getChildAt(0).findViewById(R.id.fav_action_image).performClick();
    assertEquals(CinephilesLoginActivity.class.getName(),
        shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * Rates 8, checks the label, the stored guest session, the local rating and the server's rated
   * list, then rates 0 and checks that each of these is cleared.
   */
  @Test public void ratingCreatesAGuestSessionPostsAndZeroDeletes() throws Exception {
    TestUi.signIn("demo@filmhub.example", "demo1234");
    TmdbRepository tmdb = App.getInstance().getComponent().tmdbRepository();
    DetailActivity a = open(1006, "A Quiet Orbit");
    assertEquals("Rate", text(a, R.id.user_rating_text));

    a.findViewById(R.id.rate_action_container).performClick();
    // The dialog appears asynchronously, so the test waits for the fragment before reading its
    // dialog.
    TestUi.await(() -> TestUi.fragment(a, RatingDialog.class) != null);
    Dialog d = TestUi.fragment(a, RatingDialog.class).getDialog();
    ((MaterialRatingBar) d.findViewById(R.id.rating_bar)).setRating(8);
    // Setting 8 on the bar updates the descriptive label at once, before anything is sent.
    assertEquals("Excellent", ((android.widget.TextView) d.findViewById(R.id.rating_text)).getText().toString());
    d.findViewById(R.id.ok_button).performClick();
    // The label gains the "(8)" suffix only after the rating request has come back.
    TestUi.await(() -> text(a, R.id.user_rating_text).endsWith("(8)"));

    // The guest session id is read after the rating has been sent, since that rating is what leads
    // to the session.
    String guest = prefs.getGuestSessionId();
    // Polled because the profile on the backend is updated asynchronously; it must end up holding
    // the same guest session id as the preferences.
    TestUi.await(() -> guest.equals(backend.getProfile().blockingFirst().guestSessionId));
    // The local store keeps the rating per movie id, so 1006 reads back as 8.
    assertEquals(8, CinephilesDb.INSTANCE.getMovieRating(1006));
    Movie rated = tmdb.getRatedMovies(guest, 1).blockingFirst().results.get(0);   // what My Ratings lists
    assertEquals(1006, rated.id);
    // Compared with a zero delta because the rating is sent as the whole number 8 and comes back
    // as 8.0.
    assertEquals(8.0, rated.rating, 0);

    // A second tap shows a new dialog; the filter picks the RatingDialog whose dialog is showing,
    // since an earlier instance can still be in the fragment list.
    a.findViewById(R.id.rate_action_container).performClick();
    TestUi.idle(50);
    DialogFragment again = (DialogFragment) a.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof RatingDialog && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()).findFirst().get();
    ((MaterialRatingBar) again.getDialog().findViewById(R.id.rating_bar)).setRating(0);
    again.getDialog().findViewById(R.id.ok_button).performClick();
    TestUi.await(() -> text(a, R.id.user_rating_text).equals("Rate"));
    assertEquals(0, CinephilesDb.INSTANCE.getMovieRating(1006));
    assertTrue(tmdb.getRatedMovies(guest, 1).blockingFirst().results.isEmpty());
  }

  /** A rotation while the rating is on its way: the old dialog's answer crashes nothing, the new one is ready. */
  @Test public void rotatingWhileRatingKeepsTheDialogUsable() throws Exception {
    // A newly created account is used, so the movie starts with no rating from this user.
    TestUi.signInNewUser("Rotating Rater", "secret12");
    // The controller is kept so the activity can be recreated later; the vote count text ending in
    // "votes" shows that the movie detail has loaded before the rate button is used.
    ActivityController<DetailActivity> c = DetailTest.build(1006, "A Quiet Orbit").setup();
    TestUi.await(() -> text(c.get(), R.id.vote_count_text).endsWith("votes"));
    c.get().findViewById(R.id.rate_action_container).performClick();
    TestUi.await(() -> TestUi.fragment(c.get(), RatingDialog.class) != null);
    Dialog d = TestUi.fragment(c.get(), RatingDialog.class).getDialog();
    ((MaterialRatingBar) d.findViewById(R.id.rating_bar)).setRating(7);
    // The one-element array lets the lambda record any throwable reaching the main thread's
    // uncaught handler; the original handler is restored in finally so a failure here cannot leave
    // the replacement in place.
    Throwable[] crash = new Throwable[1];
    Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
    Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
    try {
      d.findViewById(R.id.ok_button).performClick();
      // The request is given time to finish, so its answer is already queued when recreate
      // destroys the activity that opened the dialog.
      Thread.sleep(500);   // the guest session's answer waits on the main looper
      // recreate rebuilds the activity from its saved state, which restores the RatingDialog
      // fragment; the queued answer is then delivered during TestUi.idle.
      c.recreate();
      TestUi.idle(500);
    } finally {
      Thread.currentThread().setUncaughtExceptionHandler(handler);
    }
    // Nothing was recorded, so delivering the old answer after the rebuild threw nothing on the
    // main thread.
    assertNull(crash[0]);
    Dialog restored = TestUi.fragment(c.get(), RatingDialog.class).getDialog();
    // The restored dialog is showing and its OK button is enabled, so a rating can be sent again
    // from the new screen.
    assertTrue(restored.isShowing() && restored.findViewById(R.id.ok_button).isEnabled());
  }

  /**
   * Toggles the detail's favourite off and watchlist on, flips the first related card's favourite,
   * and checks each change on the backend before restoring all three.
   */
  @Test public void favouriteAndWatchlistFollowTheBackend() throws Exception {
    TestUi.signIn("demo@filmhub.example", "demo1234");
    DetailActivity a = open(1004, "Harbor of Glass");   // a seed favourite
    ImageView fav = a.findViewById(R.id.fav_action_image);
    // The seed favourite opens with the favourite tint already applied.
    assertTrue(tinted(fav, R.color.favorite));
    a.findViewById(R.id.fav_action_container).performClick();
    // Waiting for the container to be enabled as well as for the tint to clear means the toggle's
    // request has finished before the backend is checked.
    TestUi.await(() -> a.findViewById(R.id.fav_action_container).isEnabled() && !tinted(fav, R.color.favorite));
    assertFalse(backend.getFavorites().blockingFirst().movies.stream().anyMatch(m -> m.id == 1004));

    a.findViewById(R.id.watchlist_action_container).performClick();
    ImageView watch = a.findViewById(R.id.watchlist_action_image);
    TestUi.await(() -> a.findViewById(R.id.watchlist_action_container).isEnabled() && tinted(watch, R.color.watchlist));
    // The watchlist goes the other way, from untinted to tinted, and the backend now lists the
    // movie.
    assertTrue(backend.getWatchlist().blockingFirst().movies.stream().anyMatch(m -> m.id == 1004));

    // The card in the "also like" strip (ActionMovieView).
    RecyclerView strip = laidOut(a.findViewById(R.id.related_recycler_view));
    View card = strip.getChildAt(0);
    ImageView cardFav = card.findViewById(R.id.fav_action_image);
    // The card's starting state is recorded rather than assumed; the test only expects one click
    // to flip it.
    boolean was = tinted(cardFav, R.color.favorite);
    cardFav.performClick();
    // isClickable is polled together with the tint so the backend check below runs after the
    // card's request has completed.
    TestUi.await(() -> tinted(cardFav, R.color.favorite) != was && cardFav.isClickable());
    // The card's movie id comes from the adapter's first item, which matches child 0 while the
    // strip is unscrolled.
    long cardMovie = ((com.ixridor.movievilla.data.model.Movie) ((com.ixridor.movievilla.ui.movies.detail.related.RelatedMiniAdapter)
        strip.getAdapter()).getItems().get(0)).id;
    // The backend membership must now be the opposite of the starting tint.
    assertNotEquals(was, backend.getFavorites().blockingFirst().movies.stream().anyMatch(m -> m.id == cardMovie));

    // Put the seed back for the other tests.
    a.findViewById(R.id.fav_action_container).performClick();
    // Each undo waits for its own tint to return before the next click, so the three requests do
    // not overlap.
    TestUi.await(() -> tinted(fav, R.color.favorite));
    a.findViewById(R.id.watchlist_action_container).performClick();
    TestUi.await(() -> !tinted(watch, R.color.watchlist));
    cardFav.performClick();
    TestUi.await(() -> tinted(cardFav, R.color.favorite) == was && cardFav.isClickable());
  }

  /**
   * Adds the movie to the seed list, removes it from a fresh screen, then creates a new list from
   * the sheet that takes the movie.
   */
  @Test public void addToListTogglesAndNewListTakesTheMovie() throws Exception {
    TestUi.signIn("demo@filmhub.example", "demo1234");
    DetailActivity a = open(1009, "Nine Winters");
    a.findViewById(R.id.add_to_action_container).performClick();
    List<AddToAdapter.Item> items = openSheet(a);
    assertEquals("Rainy Sunday", items.get(0).listName);   // the seed user's own list
    assertFalse(items.get(0).added);
    // The list id is kept to query the backend and the local store after each toggle.
    long listId = items.get(0).listId;
    tap(a, 0);
    // A successful add is reported by a toast that names the list.
    TestUi.await(() -> "Movie added to Rainy Sunday".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(backend.getListDetail(listId).blockingFirst().movies.stream().anyMatch(m -> m.id == 1009));

    // The sheet stays on screen under Robolectric after dismiss(); a new detail screen opens a fresh one.
    DetailActivity b = open(1009, "Nine Winters");
    // The sheet on a new screen reflects the server, so the first item is now marked added.
    assertTrue(openSheet(b).get(0).added);
    tap(b, 0);
    // The second tap removes the movie; the backend list and the local copy of the list are polled
    // separately because each is updated on its own.
    TestUi.await(() -> backend.getListDetail(listId).blockingFirst().movies.stream().noneMatch(m -> m.id == 1009));
    TestUi.await(() -> !CinephilesDb.INSTANCE.getLists().get(listId).movieIds.contains(1009L));

    // "New list": NewListDialog creates the list and the movie goes into it.
    DetailActivity c = open(1009, "Nine Winters");
    openSheet(c);
    // The sheet's add button opens the dialog that TestUi.createListInDialog fills with the name
    // and confirms.
    sheet(c).getDialog().findViewById(R.id.add_button).performClick();
    TestUi.createListInDialog(c, "Orbit Nights");
    // Polled until the backend lists a list with that name whose movie ids include 1009.
    TestUi.await(() -> backend.getLists().blockingFirst().stream().anyMatch(l -> "Orbit Nights".equals(l.name)
        && l.movieIds.contains(1009L)));
  }

  /**
   * Opens the sheet, waits until one is showing and its list holds at least one item, then returns
   * the adapter's items in display order.
   */
  private static List<AddToAdapter.Item> openSheet(DetailActivity a) throws Exception {
    a.findViewById(R.id.add_to_action_container).performClick();
    TestUi.await(() -> sheet(a) != null);
    RecyclerView lists = sheet(a).getDialog().findViewById(R.id.recycler_view);
    TestUi.await(() -> lists.getAdapter().getItemCount() > 0);
    return ((AddToAdapter) lists.getAdapter()).getItems();
  }

  /**
   * Returns the AddToBottomSheet whose dialog exists and is showing, or null, so sheets that are
   * only added to the fragment manager are skipped.
   */
  private static AddToBottomSheet sheet(DetailActivity a) {
    return (AddToBottomSheet) a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddToBottomSheet
        && ((AddToBottomSheet) f).getDialog() != null && ((AddToBottomSheet) f).getDialog().isShowing()).findFirst().orElse(null);
  }

  /**
   * The sheet's list is laid out before the click so the child at the position exists; the
   * position is a child index, equal to the adapter position while the list is unscrolled.
   */
  private static void tap(DetailActivity a, int position) {
    laidOut(sheet(a).getDialog().findViewById(R.id.recycler_view)).getChildAt(position).performClick();
  }
}

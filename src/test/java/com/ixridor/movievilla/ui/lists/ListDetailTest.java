/*
 * Robolectric tests of the screen for one custom list: selecting and removing through the toolbar,
 * drag-to-reorder in rearrange mode, renaming and deleting the list, and opening a movie. openList
 * gives each test a new user with a three-movie list and waits until the posters are laid out,
 * because the helpers read view holders at fixed positions. Screen checks are paired with backend
 * reads through backend(), so each action is checked on both sides.
 */
package com.ixridor.movievilla.ui.lists;

import static com.ixridor.movievilla.TestUi.await;
import static com.ixridor.movievilla.TestUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.ui.lists.detail.ListDetailActivity;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListDetailTest {

  /**
   * Set by openList before each test; the helpers and tests below read these fields.
   */
  private ListShort list;
  private ActivityController<ListDetailActivity> controller;
  private ListDetailActivity detail;
  private RecyclerView recycler;

  /** A new user's list "Heist Night" with Rust and Rosemary, Starboard Hearts, Second Sunrise; its screen open. */
  @Before public void openList() {
    TestUi.signInNewUser("List Tester", "secret12");
    list = TestUi.backend().createList("Heist Night").blockingFirst();
    TestUi.backend().addToList(list.id, Arrays.asList(1013L, 1030L, 1046L)).blockingFirst();
    controller = Robolectric.buildActivity(ListDetailActivity.class,
        ListDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), list)).setup();
    detail = controller.get();
    recycler = detail.findViewById(R.id.recycler_view);
    // The adapter must hold all three movies and the recycler must have laid out children before
    // poster() looks up view holders.
    await("posters", () -> recycler.getAdapter().getItemCount() == 3 && recycler.getChildCount() > 1);
  }

  @After public void signOut() {
    TestUi.signOut();
  }

  /**
   * Collects the list's movie ids in the order the backend returns them, which the drag test
   * compares against the expected order.
   */
  private List<Long> backend() {
    List<Long> ids = new ArrayList<>();
    for (Movie m : TestUi.backend().getListDetail(list.id).blockingFirst().movies) ids.add(m.id);
    return ids;
  }

  private MenuItem item(int id) {
    // Idles the main looper first so the menu reflects the latest selection or mode change before
    // the item is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    return ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(id);
  }

  private void select(int id) {
    // Passes the item as if it were tapped in the options panel, then idles so the work it
    // triggers runs before the next assertion.
    detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item(id));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private View poster(int position) {
    // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so this
    // throws in that case.
    return recycler.findViewHolderForAdapterPosition(position).itemView;
  }

  @Test public void selectInvertAndRemoveTheSelection() {
    assertEquals("Heist Night", detail.getSupportActionBar().getTitle());
    assertFalse(item(R.id.remove_action).isVisible());

    poster(0).performLongClick();
    assertTrue(item(R.id.remove_action).isVisible());
    // While a selection is active, the edit item is hidden.
    assertFalse(item(R.id.edit_action).isVisible());
    select(R.id.select_all_action);
    // Select all followed by invert leaves nothing selected.
    select(R.id.invert_selection_action);
    // nothing selected any more: the selection items hide
    assertFalse(item(R.id.remove_action).isVisible());

    // Up, like Back, only clears a selection
    poster(2).performLongClick();
    // android.R.id.home is the Up button; with a selection active it only clears the selection and
    // the activity keeps running.
    detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
    assertFalse(detail.isFinishing());
    assertFalse(item(R.id.remove_action).isVisible());

    poster(1).performLongClick();
    // With poster 1 selected, inverting selects posters 0 and 2, so removing keeps only the middle
    // movie, Starboard Hearts, id 1030.
    select(R.id.invert_selection_action);
    select(R.id.remove_action);
    await("removed on the screen", () -> recycler.getAdapter().getItemCount() == 1);
    assertTrue(shows(recycler, "Starboard Hearts"));
    assertEquals(Arrays.asList(1030L), backend());
  }

  @Test public void dragInRearrangeModeMovesTheMovieOnTheBackend() {
    select(R.id.rearrange_action);
    assertTrue(item(R.id.rearrange_action).isChecked());

    // hold the first poster, then drag it onto the second one
    View from = poster(0), to = poster(1);
    // The touch starts at the center of the first poster, in the recycler's coordinates.
    float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
    // a little past the target's place, as a finger does
    float toX = x + to.getLeft() - from.getLeft() + from.getWidth() / 4f;
    long down = SystemClock.uptimeMillis();
    recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    // Holding the touch down for a second lets the long press register, which starts the drag in
    // rearrange mode.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    // Ten moves of a tenth of the distance each, 50 ms apart, feed the drag gradual positions
    // instead of one jump.
    for (int step = 1; step <= 10; step++) {
      recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
          MotionEvent.ACTION_MOVE, x + (toX - x) * step / 10, y, 0));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
        MotionEvent.ACTION_UP, toX, y, 0));
    // Lets the drop and any settling run before the positions are checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

    // After the swap, Rust and Rosemary sits at position 1 and its poster shows "2".
    assertTrue(shows(poster(1), "Rust and Rosemary"));
    assertTrue(shows(poster(1), "2"));
    // Only the first two ids swap on the backend: 1013, 1030, 1046 becomes 1030, 1013, 1046.
    await("moved on the backend", () -> backend().equals(Arrays.asList(1030L, 1013L, 1046L)));
  }

  @Test public void renameThenDeleteTheList() {
    select(R.id.edit_action);
    // The rename uses the same dialog helper as list creation, filled in with the new name.
    TestUi.createListInDialog(detail, "Heist Night Deluxe");
    await("new title", () -> "Heist Night Deluxe".contentEquals(detail.getSupportActionBar().getTitle()));
    // After a rename, the result code set for the calling screen is RESULT_OK.
    assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    assertEquals("Heist Night Deluxe", name(list.id));

    select(R.id.delete_action);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await("closed", detail::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    // name() returns null once the list id is no longer among the user's lists.
    assertEquals(null, name(list.id));
  }

  /**
   * Looks up a list's current name by id among the backend's lists; returns null if no list has
   * that id.
   */
  private static String name(long id) {
    for (ListShort l : TestUi.backend().getLists().blockingFirst()) if (l.id == id) return l.name;
    return null;
  }

  @Test public void tapOpensTheMovie() {
    poster(2).performClick();
    // Robolectric records the started intent instead of launching it, so the test inspects its
    // target class.
    Intent open = shadowOf(detail).getNextStartedActivity();
    assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
  }
}

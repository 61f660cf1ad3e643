/*
 * Checks the My lists tab. For the demo account it lists only custom lists. For a new user it
 * shows an empty state whose floating button creates the first list, after which the add button
 * creates more lists, and tapping a row opens that list's detail screen. The two accounts are used
 * in turn within one test, so the demo session is logged out before the new user signs in.
 */
package com.ixridor.movievilla.ui.lists;

import static com.ixridor.movievilla.TestUi.await;
import static com.ixridor.movievilla.TestUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.lists.detail.ListDetailActivity;
import com.ixridor.movievilla.ui.lists.home.ListsHomeActivity;
import com.ixridor.movievilla.ui.lists.list.ListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

  @After public void signOut() {
    TestUi.signOut();
  }

  @Test public void myListsShowsCustomListsCreatesOneAndOpensIt() {
    TestUi.signIn("demo@filmhub.example", "demo1234");
    ListsHomeActivity demo = Robolectric.buildActivity(ListsHomeActivity.class,
        ListsHomeActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    // TestUi.fragment picks the ListFragment among the home's tab fragments.
    View demoLists = TestUi.fragment(demo, ListFragment.class).getView();
    await("demo's list", () -> shows(demoLists, "Rainy Sunday"));
    // only custom lists: favorites and watchlist have their own tabs
    assertEquals(1, ((RecyclerView) demoLists.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    // Ends the demo session so the new user's lists are not mixed with the demo account's.
    CinephilesPrefs.get().logout();

    TestUi.signInNewUser("List Tester", "secret12");
    ListsHomeActivity home = Robolectric.buildActivity(ListsHomeActivity.class,
        ListsHomeActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    View lists = TestUi.fragment(home, ListFragment.class).getView();
    await("empty state", () -> shows(lists, "You have no list yet"));

    View noItem = lists.findViewById(R.id.no_item_layout);
    // findFab finds the floating button by its type inside the empty-state layout.
    findFab(noItem).performClick();
    // Idles so the create-list dialog is showing before createListInDialog fills it in.
    shadowOf(Looper.getMainLooper()).idle();
    TestUi.createListInDialog(home, "Weekend Picks");
    await("first list", () -> shows(lists, "Weekend Picks"));
    // The empty-state layout hides once the first list exists.
    assertFalse(noItem.isShown());

    // Once a list exists, further lists are created through the add button.
    lists.findViewById(R.id.add_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    TestUi.createListInDialog(home, "Noir Nights");
    await("second list", () -> shows(lists, "Noir Nights") && shows(lists, "Weekend Picks"));

    RecyclerView recycler = lists.findViewById(R.id.recycler_view);
    // Position 0 holds Weekend Picks, the first list created, as the title check below confirms.
    recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(ListDetailActivity.class.getName(), open.getComponent().getClassName());
    ListDetailActivity detail = Robolectric.buildActivity(ListDetailActivity.class, open).setup().get();
    assertEquals("Weekend Picks", detail.getSupportActionBar().getTitle());
    // A new list has no movies, so its detail screen shows the empty state.
    await("empty list", () -> shows(detail.getWindow().getDecorView(), "This list has no movie yet"));
  }

  /**
   * Depth-first search that returns the first FloatingActionButton under root, root included, or
   * null if there is none.
   */
  private static View findFab(View root) {
    if (root instanceof FloatingActionButton) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = findFab(((ViewGroup) root).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }
}

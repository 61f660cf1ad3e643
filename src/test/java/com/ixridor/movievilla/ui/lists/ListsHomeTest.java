/*
 * Checks that the navigation drawer's Lists entry starts ListsHomeActivity, and that this screen
 * has three tabs, opens on Favorites and shows the demo account's favorites. drawerLists builds a
 * people home screen only to trigger its drawer item and capture the intent that item starts; the
 * test then builds the lists screen from that intent.
 */
package com.ixridor.movievilla.ui.lists;

import static com.ixridor.movievilla.TestUi.await;
import static com.ixridor.movievilla.TestUi.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.ui.lists.home.ListsHomeActivity;
import com.ixridor.movievilla.ui.people.home.PeopleHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsHomeTest {

  @After public void signOut() {
    TestUi.signOut();
  }

  /**
   * Robolectric records the intent the drawer item starts rather than launching it, and this
   * method returns that intent.
   */
  private static Intent drawerLists() {
    PeopleHomeActivity home = Robolectric.buildActivity(PeopleHomeActivity.class,
        PeopleHomeActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    NavigationView drawer = home.findViewById(R.id.navigation_view);
    drawer.getMenu().performIdentifierAction(R.id.lists_home_action, 0);
    return shadowOf(home).getNextStartedActivity();
  }

  @Test public void drawerListsOpensTabsWithFavoritesShown() {
    // Uses the demo account so that its existing favorites fill the tab.
    TestUi.signIn("demo@filmhub.example", "demo1234");
    Intent intent = drawerLists();
    assertEquals(ListsHomeActivity.class.getName(), intent.getComponent().getClassName());

    ListsHomeActivity lists = Robolectric.buildActivity(ListsHomeActivity.class, intent).setup().get();
    TabLayout tabs = lists.findViewById(R.id.tabs);
    assertEquals("My lists", tabs.getTabAt(0).getText());
    assertEquals("Favorites", tabs.getTabAt(1).getText());
    assertEquals("Watchlist", tabs.getTabAt(2).getText());
    // Index 1 is Favorites, so the pager opens on the middle tab rather than on My lists.
    assertEquals(1, ((ViewPager) lists.findViewById(R.id.view_pager)).getCurrentItem());
    // demo's favourites are 1001, 1004 and 1023
    await("favorite posters", () -> shows(lists.getWindow().getDecorView(), "Harbor of Glass"));
  }
}

/*
 * Walks the navigation drawer of the movies home screen in one test, first signed out and then
 * signed in. The opened helper performs a menu item, drains the main looper and reports what was
 * started, so each item is checked in a single assertion. The header reflects the sign-in state,
 * and a tap on its top view either asks to sign in or swaps the menu to the account items. The
 * final sign-out sits in a finally block, so a failed assertion still leaves the app signed out.
 */
package com.ixridor.movievilla.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.about.AboutActivity;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarActivity;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfileActivity;
import com.ixridor.movievilla.ui.discover.DiscoverActivity;
import com.ixridor.movievilla.ui.lists.home.ListsHomeActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.people.home.PeopleHomeActivity;
import com.ixridor.movievilla.ui.setting.SettingActivity;
import com.ixridor.stubs.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

  /**
   * Both fields are set at the start of the test; opened and header read them.
   */
  private MoviesHomeActivity home;
  private NavigationView drawer;

  /**
   * Returns the started activity's class name, the intent's data string when it names no
   * component, or null when nothing was started, as for the current screen or a dialog.
   */
  private String opened(int itemId) {
    drawer.getMenu().performIdentifierAction(itemId, 0);
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(home).getNextStartedActivity();
    return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
  }

  /**
   * Reads a text view in the drawer's first header.
   */
  private String header(int viewId) {
    return TestUi.text(drawer.getHeaderView(0), viewId);
  }

  @Test public void headerShowsGuestOrTheUserAndEveryItemOpensItsScreen() {
    StubServers.ensureStarted();
    AppPrefs.get().setLastWhatsNewVersion(1003000L);
    CinephilesPrefs prefs = CinephilesPrefs.get();
    // The test starts signed out so the header shows the guest state.
    TestUi.signOut();
    home = Robolectric.buildActivity(MoviesHomeActivity.class,
        MoviesHomeActivity.getStartIntent(App.getInstance())).setup().get();
    drawer = home.findViewById(R.id.navigation_view);
    Menu menu = drawer.getMenu();

    assertEquals("Guest", header(R.id.nav_header_name_text));
    // Signed out, the email line shows the app name.
    assertEquals(home.getString(R.string.app_name), header(R.id.nav_header_email_text));
    assertTrue(menu.findItem(R.id.movies_home_action).isChecked());
    assertFalse(menu.findItem(R.id.logout_action).isVisible());
    // Selecting the current screen starts nothing, so opened returns null.
    assertNull(opened(R.id.movies_home_action)); // the current screen only closes the drawer
    assertEquals(DiscoverActivity.class.getName(), opened(R.id.discover_home_action));
    // Lists needs an account, so signed out it opens the login screen.
    assertEquals(CinephilesLoginActivity.class.getName(), opened(R.id.lists_home_action));
    assertEquals(PeopleHomeActivity.class.getName(), opened(R.id.people_home_action));
    assertEquals(SettingActivity.class.getName(), opened(R.id.settings_action));
    assertEquals(AboutActivity.class.getName(), opened(R.id.about_action));
    // The rate item's intent has no component, so opened returns its data string.
    assertEquals("market://details?id=com.ixridor.cinephiles", opened(R.id.rate_action));
    // What's New starts no activity; it shows a dialog whose message is checked next.
    assertNull(opened(R.id.whats_new_action));
    Dialog whatsNew = ShadowDialog.getLatestDialog();
    assertTrue(whatsNew.isShowing());
    assertTrue(((TextView) whatsNew.findViewById(android.R.id.message)).getText().toString()
        .startsWith("• Explore movies by genre, year and ratings."));
    drawer.getHeaderView(0).findViewById(R.id.top_view).performClick(); // signed out: sign in
    assertEquals(CinephilesLoginActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());

    // After sign-in the header shows the user without the screen being reopened.
    TestUi.signIn("demo@filmhub.example", "demo1234");
    try {
      assertEquals("Demo Viewer", header(R.id.nav_header_name_text));
      assertEquals("demo@filmhub.example", header(R.id.nav_header_email_text));
      // Signed in, Lists opens directly.
      assertEquals(ListsHomeActivity.class.getName(), opened(R.id.lists_home_action));

      // Signed in, tapping the header shows the account items and hides the main ones such as
      // Discover.
      drawer.getHeaderView(0).findViewById(R.id.top_view).performClick(); // the account items
      assertTrue(menu.findItem(R.id.update_profile_action).isVisible());
      assertFalse(menu.findItem(R.id.discover_home_action).isVisible());
      assertEquals(ProfileActivity.class.getName(), opened(R.id.update_profile_action));
      assertEquals(AvatarActivity.class.getName(), opened(R.id.change_avatar_action));
      // Logout starts nothing; it clears the login and brings back the guest header and the main
      // items.
      assertNull(opened(R.id.logout_action));
      assertFalse(prefs.isLoggedIn());
      assertEquals("Guest", header(R.id.nav_header_name_text));
      assertTrue(menu.findItem(R.id.discover_home_action).isVisible());
    } finally {
      TestUi.signOut();
    }
  }
}

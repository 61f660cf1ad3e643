/*
 * Tests the public lists flow. The banner whose URL contains "/lists/" resolves to
 * PublicListsHomeActivity with Featured and Following tabs. Following and unfollowing a featured
 * list from its detail screen updates the Following tab and the backend. The account the test
 * treats as the list's owner gets no follow item, and a signed-out user is sent to sign in.
 * Helpers supply the banner intent, the featured Slow-Burn Mysteries list from the backend, and
 * the toolbar's follow item after idling the main looper.
 */
package com.ixridor.movievilla.ui.lists;

import static com.ixridor.movievilla.TestUi.await;
import static com.ixridor.movievilla.TestUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.component.widget.FollowMenuTextView;
import com.ixridor.movievilla.data.model.cinephiles.Banner;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity;
import com.ixridor.movievilla.ui.lists.following.FollowingListsFragment;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailActivity;
import com.ixridor.movievilla.ui.lists.pub.featured.FeaturedListsFragment;
import com.ixridor.movievilla.ui.lists.pub.home.PublicListsHomeActivity;
import com.ixridor.movievilla.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicListsTest {

  @After public void signOut() {
    TestUi.signOut();
  }

  /** Public lists home as the featured-lists banner opens it. */
  private static PublicListsHomeActivity openFromBanner() {
    App app = App.getInstance();
    String url = null;
    // Keeps the last banner whose URL contains "/lists/"; if no banner matches, url stays null.
    for (Banner banner : TestUi.backend().getBanners().blockingFirst()) {
      if (banner.url.contains("/lists/")) url = banner.url;
    }
    Intent intent = AppUtils.getUrlIntent(app, url);
    // Resolving through the package manager checks that the manifest routes this URL to
    // PublicListsHomeActivity, not only that the class exists.
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(PublicListsHomeActivity.class.getName(), info.activityInfo.name);
    // setClassName pins the intent to the resolved activity so Robolectric builds the activity
    // with this exact intent.
    return Robolectric.buildActivity(PublicListsHomeActivity.class,
        intent.setClassName(app, info.activityInfo.name)).setup().get();
  }

  private static ListShort slowBurn() {
    // Searches only page 1 of the featured lists and fails the test if the list is not there.
    for (ListShort l : TestUi.backend().getFeaturedPublicLists(1).blockingFirst().data.results) {
      if (l.name.equals("Slow-Burn Mysteries")) return l;
    }
    throw new AssertionError("no featured list Slow-Burn Mysteries");
  }

  private static MenuItem followItem(PublicListDetailActivity detail) {
    // Idles first so the menu reflects the state after the latest follow call.
    shadowOf(Looper.getMainLooper()).idle();
    return ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.follow_action);
  }

  @Test public void bannerOpensPublicListsWithFeaturedAndFollowingTabs() {
    TestUi.signInNewUser("List Tester", "secret12");
    PublicListsHomeActivity home = openFromBanner();
    TabLayout tabs = home.findViewById(R.id.tabs);
    assertEquals(2, tabs.getTabCount());
    assertEquals("Featured", tabs.getTabAt(0).getText());
    assertEquals("Following", tabs.getTabAt(1).getText());

    View featured = TestUi.fragment(home, FeaturedListsFragment.class).getView();
    View following = TestUi.fragment(home, FollowingListsFragment.class).getView();
    await("featured lists", () -> shows(featured, "Lantern Nights: Family Fantasy")
        && shows(featured, "Slow-Burn Mysteries"));
    // A new user follows nothing, so the Following tab starts in its empty state.
    await("nothing followed", () -> shows(following, "You are not following any list yet"));

    RecyclerView recycler = featured.findViewById(R.id.recycler_view);
    // Clicks the row whose view shows the list's title; only children already laid out are
    // searched.
    for (int i = 0; i < recycler.getChildCount(); i++) {
      if (shows(recycler.getChildAt(i), "Slow-Burn Mysteries")) recycler.getChildAt(i).performClick();
    }
    Intent open = shadowOf(home).getNextStartedActivity();
    assertEquals(PublicListDetailActivity.class.getName(), open.getComponent().getClassName());
  }

  @Test public void followAndUnfollowReachTheFollowingTab() {
    TestUi.signInNewUser("List Tester", "secret12");
    PublicListsHomeActivity home = openFromBanner();
    View following = TestUi.fragment(home, FollowingListsFragment.class).getView();
    PublicListDetailActivity detail = Robolectric.buildActivity(PublicListDetailActivity.class,
        PublicListDetailActivity.getStartIntent(home, slowBurn())).setup().get();
    assertEquals("Slow-Burn Mysteries", detail.getSupportActionBar().getTitle());
    await("posters", () -> shows(detail.findViewById(R.id.recycler_view), "The Clockmaker's Wager"));

    assertTrue(followItem(detail).isVisible());
    // The follow item's action view is a FollowMenuTextView whose text switches between Follow and
    // Unfollow.
    FollowMenuTextView follow = (FollowMenuTextView) followItem(detail).getActionView();
    assertEquals("Follow", follow.getText().toString());
    follow.performClick();
    // followItem runs inside each check, so the menu is read as it is at that moment rather than
    // through a view kept from before.
    await("followed", () -> "Unfollow".contentEquals(
        ((FollowMenuTextView) followItem(detail).getActionView()).getText()));
    await("following tab", () -> shows(following, "Slow-Burn Mysteries"));
    // The backend must report exactly one followed list on page 1.
    assertEquals(1, TestUi.backend().getPublicListsFollowing(1).blockingFirst().data.results.size());

    ((FollowMenuTextView) followItem(detail).getActionView()).performClick();
    await("unfollowed", () -> "Follow".contentEquals(
        ((FollowMenuTextView) followItem(detail).getActionView()).getText()));
    await("following tab empty", () -> shows(following, "You are not following any list yet"));
  }

  @Test public void ownListCannotBeFollowedAndSignedOutFollowAsksToSignIn() {
    // Signs in as the curators account, which the test treats as the list's owner, so the follow
    // item must be hidden.
    TestUi.signIn("curators@filmhub.example", "curators-only");
    PublicListDetailActivity own = Robolectric.buildActivity(PublicListDetailActivity.class,
        PublicListDetailActivity.getStartIntent(App.getInstance(), slowBurn())).setup().get();
    assertFalse(followItem(own).isVisible());
    // Logs out so the next screen is opened as a guest.
    CinephilesPrefs.get().logout();

    PublicListDetailActivity guest = Robolectric.buildActivity(PublicListDetailActivity.class,
        PublicListDetailActivity.getStartIntent(App.getInstance(), slowBurn())).setup().get();
    assertTrue(followItem(guest).isVisible());
    // A guest still sees the follow item, but clicking it starts CinephilesLoginActivity instead
    // of following.
    followItem(guest).getActionView().performClick();
    assertEquals(CinephilesLoginActivity.class.getName(),
        shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
  }
}

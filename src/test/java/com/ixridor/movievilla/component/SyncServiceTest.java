/*
 * Runs CinephilesSyncService the way the app requests it. A static helper starts the service, and
 * the test takes the queued intent from the Robolectric shadow and handles it directly. The first
 * test seeds a signed-in account on the servers, wipes the device's copy, and checks that a full
 * sync restores ratings, lists, follows, banners and profile. The second test queues a user sync
 * and then a banner sync while signed out. It expects the first to store nothing and the second to
 * fill the banners. The After hook resets the shared prefs so later tests start signed out and
 * never synced.
 */
package com.ixridor.movievilla.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.cinephiles.Banner;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.stubs.StubServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The background sync, run as the app asks for it, fills the local store and prefs from the servers. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

  @Before public void startServers() {
    StubServers.ensureStarted();
  }

  @After public void signOutAsNeverSynced() {
    // The prefs are process-wide: leave them signed out and never synced for the tests that follow.
    TestUi.signOut();
    CinephilesPrefs.get().setLastSync(null);
  }

  @Test public void syncAllStoresBannersListsRatingsFollowsAndProfile() throws Exception {
    App app = App.getInstance();
    CinephilesRepository backend = app.getComponent().cinephilesRepository();
    TmdbRepository tmdb = app.getComponent().tmdbRepository();
    CinephilesPrefs prefs = CinephilesPrefs.get();
    CinephilesDb db = CinephilesDb.INSTANCE;

    // A signed-in user with a custom list, a followed public list and 21 guest-session ratings (two pages).
    TestUi.signInNewUser("Sync Tester", "secret12");
    // The guest session is stored both locally and on the backend, so the sync can find where the
    // ratings live.
    String guest = tmdb.getGuestSession().blockingFirst().guestSessionId;
    prefs.setGuestSessionId(guest);
    backend.updateGuestSessionId(guest).blockingFirst();
    // Page one's results plus the first movie of page two. The last entry, index 20, is the one
    // that shows the second page was read.
    List<Movie> rated = new ArrayList<>(tmdb.getTopRated(1).blockingFirst().results);
    rated.add(tmdb.getTopRated(2).blockingFirst().results.get(0));
    for (Movie movie : rated) tmdb.rateMovie(guest, movie.id, 7).blockingFirst();
    backend.createList("Weekend picks").blockingFirst();
    ListShort followed = backend.getFeaturedPublicLists(1).blockingFirst().data.results.get(0);
    backend.followList(followed).blockingFirst();
    // Nothing of it stored on this device yet, and an outdated name in the prefs.
    db.setBanners(Collections.emptyList());
    db.resetUserData();
    prefs.updateProfile("Old name", null, null);
    prefs.setLastSync(null);

    CinephilesSyncService.syncAll(app);
    Intent intent = shadowOf(app).getNextStartedService();
    Robolectric.buildIntentService(CinephilesSyncService.class, intent).create().handleIntent();

    // The sync writes asynchronously, so every expected result is awaited together before any
    // single value is checked.
    TestUi.await(() -> db.getMovieRatings().size() == 21 && db.getLists().size() == 3 && db.isListFollowed(followed.id)
        && !db.getBanners().isEmpty() && "Sync Tester".equals(prefs.getName()));
    assertEquals(7, db.getMovieRating(rated.get(20).id));
    List<String> names = new ArrayList<>();
    for (int i = 0; i < db.getLists().size(); i++) names.add(db.getLists().valueAt(i).name);
    assertTrue(names.contains("Weekend picks"));
    // Comparing id lists checks both content and order against the server's banners.
    assertEquals(bannerIds(backend.getBanners().blockingFirst()), bannerIds(db.getBanners()));
    assertEquals(guest, prefs.getGuestSessionId());
    assertNotNull(prefs.getLastSync());
  }

  @Test public void bannersAloneAndNoUserDataWhenSignedOut() throws Exception {
    App app = App.getInstance();
    CinephilesDb db = CinephilesDb.INSTANCE;
    db.setBanners(Collections.emptyList());
    db.resetUserData();
    CinephilesPrefs.get().setLastSync(null);

    // Two intents are queued, user sync first. Each getNextStartedService call takes the next one
    // in that order.
    CinephilesSyncService.syncUser(app);
    CinephilesSyncService.syncBanners(app);
    Robolectric.buildIntentService(CinephilesSyncService.class, shadowOf(app).getNextStartedService())
        .create().handleIntent();
    // The pause gives a late write time to land. With no user signed in, the user sync must leave
    // the last-sync time unset.
    TestUi.pause(1000);
    assertNull(CinephilesPrefs.get().getLastSync());
    Robolectric.buildIntentService(CinephilesSyncService.class, shadowOf(app).getNextStartedService())
        .create().handleIntent();
    TestUi.await(() -> !db.getBanners().isEmpty() && CinephilesPrefs.get().getLastSync() != null);
    assertNotNull(CinephilesPrefs.get().getLastSync());
    // The banner sync sets the last-sync time but stores no lists for a signed-out user.
    assertEquals(0, db.getLists().size());
  }

  private static List<Long> bannerIds(List<Banner> banners) {
    List<Long> ids = new ArrayList<>();
    for (Banner banner : banners) ids.add(banner.bannerId);
    return ids;
  }
}

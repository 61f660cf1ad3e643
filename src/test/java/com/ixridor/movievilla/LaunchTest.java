/*
 * Checks through Robolectric how the launch screen picks its next step from the stored last-sync
 * time. With no sync recorded, starting from the manifest's launcher intent starts the sync
 * service and opens the movies home screen. With a sync an hour old and a shared link in the
 * extras, no service starts, and a view intent for that link, bound to the app's own package,
 * resolves to the detail screen. In both cases the launch screen finishes after handing off.
 */
package com.ixridor.movievilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;


import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.launch.LaunchActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  @Test public void launcherStartsSyncAndOpensMoviesHome() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    // The prefs singleton outlives a test, so the sync time is set here rather than taken from
    // whatever ran before.
    CinephilesPrefs.get().setLastSync(null); // never synced
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    // Resolving through the package manager reads the manifest, so the next assertion fails if
    // another activity holds the launcher category; get(0) needs at least one match.
    ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
    assertEquals(LaunchActivity.class.getName(), info.activityInfo.name);

    // setup() runs create, start and resume, so whatever the screen does on creation has happened
    // before the shadows are read.
    LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class,
        main.setClassName(app, info.activityInfo.name)).setup().get();

    // getNextStartedService takes the oldest queued service start from the application, or null
    // when none was queued.
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(CinephilesSyncService.class.getName(), service.getComponent().getClassName());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MoviesHomeActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test public void shareUrlAfterARecentSyncOpensTheLinkedMovieWithoutSyncing() {
    App app = (App) RuntimeEnvironment.getApplication();
    Calendar hourAgo = Calendar.getInstance();
    // The test expects an hour-old sync to count as recent, so the launch must skip the sync
    // service.
    hourAgo.add(Calendar.HOUR, -1);
    CinephilesPrefs.get().setLastSync(hourAgo);
    Intent share = new Intent(app, LaunchActivity.class)
        .putExtra("share_url", "https://filmshare.example/movie/1035-sky-pirates-of-veridia");

    LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, share).setup().get();

    assertNull(shadowOf(app).getNextStartedService());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, next.getAction());
    assertEquals("https://filmshare.example/movie/1035-sky-pirates-of-veridia", next.getDataString());
    assertEquals("com.ixridor.cinephiles", next.getPackage()); // pinned to the app itself
    // Resolving the view intent confirms that the detail screen's intent filter accepts the shared
    // link.
    ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
    assertEquals(DetailActivity.class.getName(), target.activityInfo.name);
    assertTrue(activity.isFinishing());
  }
}

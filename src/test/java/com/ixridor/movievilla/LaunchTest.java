package com.ixridor.movievilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;


import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.ui.launch.LaunchActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  @Test public void launcherStartsSyncAndOpensMoviesHome() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
    assertEquals(LaunchActivity.class.getName(), info.activityInfo.name);

    LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class,
        main.setClassName(app, info.activityInfo.name)).setup().get();

    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(CinephilesSyncService.class.getName(), service.getComponent().getClassName());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MoviesHomeActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }
}

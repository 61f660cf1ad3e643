package com.ixridor.movievilla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.stubs.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the replacement servers, then the app as Android does, from the manifest's
 * launcher intent, follows the screen it opens, writes target/screen.png and prints the texts on it.
 * Run alone: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

  @Test public void start() throws Exception {
    StubServers.ensureStarted();
    App app = (App) RuntimeEnvironment.getApplication();
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity launch = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
        .asSubclass(Activity.class), launcher).setup().get();
    // The service the launch starts (on a first run the full sync, which stores the region's banners), run as Android
    // would; the screen it opens reads the banners as it is created, so it follows once they are stored.
    Intent sync = shadowOf(app).getNextStartedService();
    Robolectric.buildIntentService(CinephilesSyncService.class, sync).create().handleIntent();
    TestUi.await("the banners", () -> !CinephilesDb.INSTANCE.getBanners().isEmpty());
    Intent next = shadowOf(launch).getNextStartedActivity();
    Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
        .asSubclass(Activity.class), next).setup().get();

    // Let the first requests come back from the servers; the first drawing starts the pictures' cross-fade, which
    // runs its course on the main looper's clock before the picture is drawn.
    TestUi.pause(5000);
    View root = screen.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    TestUi.idle(1000);
    root.draw(new Canvas(bitmap));
    File png = new File("target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen: " + screen.getClass().getName() + ", picture: " + png.getAbsolutePath());
    for (String text : TestUi.texts(root)) if (!text.isEmpty()) System.out.println("  " + text);
  }
}

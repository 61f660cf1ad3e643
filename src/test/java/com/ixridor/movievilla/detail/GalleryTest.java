/*
 * Covers GalleryActivity opened from the detail screen. Tapping the third image must open the
 * gallery at index 2 with a 3/7 subtitle. The toolbar must sit below the status bar yet inside the
 * frame, and must really be drawn. Sharing from the gallery fragment must expose the current image
 * through a content URI. The class runs with native graphics so drawing the decor view into a
 * bitmap produces real pixels to inspect. The second test checks that the backdrop tap still opens
 * the gallery after the detail screen is recreated.
 */
package com.ixridor.movievilla.detail;

import static com.ixridor.movievilla.detail.DetailTest.laidOut;
import static com.ixridor.movievilla.detail.DetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.movies.detail.gallery.GalleryActivity;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

  @Before public void startServers() {
    StubServers.ensureStarted();
    TestUi.forgetFileProviderRoots();
  }

  @Test public void galleryOpensAtTheTappedImageAndSharesIt() throws Exception {
    DetailActivity a = open(1001, "The Lantern Keepers");
    ViewPager media = a.findViewById(R.id.media_view_pager);
    // The media pager's second page wraps the image list. Its seven items are the posters and
    // backdrops together.
    RecyclerView images = (RecyclerView) ((ViewGroup) media.getChildAt(1)).getChildAt(0);
    TestUi.await(() -> images.getAdapter().getItemCount() == 7);
    laidOut(images).getChildAt(2).performClick();

    // The gallery is built from the intent the tap recorded, so it gets the same extras the detail
    // screen sent.
    GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class,
        shadowOf(a).getNextStartedActivity()).setup().get();
    ViewPager pager = g.findViewById(R.id.gallery_view_pager);
    TestUi.await(() -> pager.getAdapter().getCount() == 7);
    assertEquals(2, pager.getCurrentItem());
    assertEquals("3/7", g.getSupportActionBar().getSubtitle().toString());
    View toolbar = g.findViewById(R.id.toolbar); // moved below the status bar, still inside its frame
    assertTrue(toolbar.getTranslationY() > 0);
    assertTrue(toolbar.getBottom() + toolbar.getTranslationY() <= g.findViewById(R.id.frame).getHeight());
    // and drawn whole: the counter's light letters show where its text view sits on the screen
    View screen = g.getWindow().getDecorView();
    // The whole decor view is drawn, so any clipping by parent views shows in the pixels.
    Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(drawn));
    ArrayList<View> found = new ArrayList<>();
    // The view holding the 3/7 text is found through its text, then its area on screen is scanned
    // for the brightest red channel.
    toolbar.findViewsWithText(found, "3/7", View.FIND_VIEWS_WITH_TEXT);
    View counter = found.get(0);
    int[] at = new int[2];
    counter.getLocationInWindow(at);
    int brightest = 0;
    for (int x = at[0]; x < at[0] + counter.getWidth(); x++) {
      for (int y = at[1]; y < at[1] + counter.getHeight(); y++) {
        brightest = Math.max(brightest, Color.red(drawn.getPixel(x, y)));
      }
    }
    // The counter's text is light. If it were clipped or hidden, the scanned area would hold only
    // dark pixels and the maximum would stay at or below 128.
    assertTrue("counter not drawn, brightest red " + brightest, brightest > 128);

    Fragment gallery = g.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    // The share action belongs to the gallery fragment, not the activity. Its chooser intent is
    // started after the image is written, so the test waits for it.
    gallery.onOptionsItemSelected(new RoboMenuItem(R.id.share_action));
    TestUi.await(() -> shadowOf(g).peekNextStartedActivity() != null);
    Intent send = shadowOf(g).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content://com.ixridor.cinephiles.files/cache/images/m1001-backdrop-3.jpg", image.toString());
    assertNotNull(g.getContentResolver().openInputStream(image));
  }

  @Test public void headerOpensTheGalleryAfterARotation() throws Exception {
    ActivityController<DetailActivity> c = DetailTest.build(1001, "The Lantern Keepers").setup();
    TestUi.await(() -> TestUi.text(c.get(), R.id.vote_count_text).endsWith("votes"));
    // Recreating after the details arrive checks that the new instance still wires the backdrop
    // click to the gallery.
    c.recreate();
    c.get().findViewById(R.id.image_backdrop).performClick();
    assertEquals(GalleryActivity.class.getName(),
        shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
  }
}

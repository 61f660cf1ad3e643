/*
 * Opens DetailActivity for catalogue movies and checks what it loads and shows. This covers the
 * text fields, genre chips, crew, cast, related and collection sections, media tabs, third-party
 * ratings, share links and the share action. build creates the activity from a Movie that carries
 * only an id and a title. open also sets the activity up and waits until the vote count text ends
 * in "votes", which GalleryTest and GenreDetailTest also use as the sign that details have
 * arrived. laidOut gives a view a fixed size and lays it out so a RecyclerView binds child views.
 * stepUntil runs the main looper one message at a time for the test that must stop at an exact
 * moment.
 */
package com.ixridor.movievilla.detail;

import static com.ixridor.movievilla.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.stubs.StubServers;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

  @Before public void startServers() {
    StubServers.ensureStarted();
    TestUi.forgetFileProviderRoots();
  }

  static RecyclerView laidOut(View v) {
    // A fixed 4000 by 800 area, far wider than a phone screen, so the list binds enough items for
    // getChildAt to reach the ones the tests tap.
    v.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, 4000, 800);
    return (RecyclerView) v;
  }

  /** A movie tap hands DetailActivity a movie with little more than its id; the rest is loaded. */
  static ActivityController<DetailActivity> build(long id, String title) {
    Movie m = new Movie();
    m.id = id;
    m.title = title;
    return Robolectric.buildActivity(DetailActivity.class, DetailActivity.getStartIntent(App.getInstance(), m));
  }

  static DetailActivity open(long id, String title) throws Exception {
    DetailActivity a = build(id, title).setup().get();
    // The vote count is filled from the loaded details, so it ending in "votes" shows the rest of
    // the screen is populated.
    TestUi.await(() -> text(a, R.id.vote_count_text).endsWith("votes"));
    return a;
  }

  @Test public void detailShowsTheMovieAndItsMedia() throws Exception {
    DetailActivity a = open(1001, "The Lantern Keepers");
    assertEquals("The Lantern Keepers", text(a, R.id.title_text));
    assertEquals("PG", text(a, R.id.certification_text));   // US release, Robolectric's locale
    // The date format depends on the locale, so only its shape is checked. The runtime is fixed:
    // 133 minutes shows as 2h 13m.
    assertTrue(text(a, R.id.subtitle_text).matches("\\d{1,2} \\w{3} \\d{4} - 2h 13m \\(133 min\\)"));
    assertEquals("By Matteo Ostrowski", text(a, R.id.directed_by_text));
    ViewGroup genres = a.findViewById(R.id.genres_layout);
    assertEquals("Adventure", ((TextView) genres.getChildAt(0)).getText().toString());
    assertEquals(3, genres.getChildCount());
    assertEquals("8.5", text(a, R.id.rating_text));
    assertEquals("6046 votes", text(a, R.id.vote_count_text));
    assertTrue(text(a, R.id.overview_text).startsWith("The Lantern Keepers is an adventure"));

    // The crew list is laid out once so it takes its size, then again after its three items arrive
    // so child views exist for getChildAt.
    RecyclerView crew = laidOut(a.findViewById(R.id.crew_recycler_view));
    TestUi.await(() -> crew.getAdapter().getItemCount() == 3);
    laidOut(crew);
    assertEquals("Director", text(crew.getChildAt(0), R.id.people_role_text));
    assertEquals("Screenplay", text(crew.getChildAt(1), R.id.people_role_text));
    assertEquals(6, ((RecyclerView) a.findViewById(R.id.cast_recycler_view)).getAdapter().getItemCount());
    assertEquals(9, ((RecyclerView) a.findViewById(R.id.related_recycler_view)).getAdapter().getItemCount());
    assertEquals(View.VISIBLE, a.findViewById(R.id.collection_container).getVisibility());

    // Videos: three in the catalogue, one on Vimeo; a tap opens YouTube. Images: 3 posters, 4 backdrops.
    TabLayout tabs = a.findViewById(R.id.media_tab);
    TestUi.await(() -> tabs.getTabAt(1).getText().toString().equals("Images (7)"));
    assertEquals("Videos (2)", tabs.getTabAt(0).getText().toString());
    ViewPager pager = a.findViewById(R.id.media_view_pager);
    // The media pager's first page wraps the video list, and its second child is the tapped video.
    RecyclerView videos = laidOut(((ViewGroup) pager.getChildAt(0)).getChildAt(0));
    videos.getChildAt(1).performClick();
    Intent youtube = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, youtube.getAction());
    // The tap builds a vnd.youtube intent from the video's key instead of a web link.
    assertEquals("vnd.youtube:UCauSDmLhuV", youtube.getDataString());
  }

  /** Leaving once the collection image shows, before its blurred copy is made. */
  @Test public void leavingBeforeTheCollectionBlurIsSafe() throws Exception {
    // visible() is skipped, so the window never lays the views out. The collection image gets its
    // size only when the test gives it one.
    ActivityController<DetailActivity> c = build(1001, "The Lantern Keepers").create().start().resume();
    // Not yet laid out: the image waits for its size, which is given to it here.
    stepUntil(() -> c.get().findViewById(R.id.collection_container).getVisibility() == View.VISIBLE);
    ImageView collection = c.get().findViewById(R.id.collection_image);
    collection.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
    collection.layout(0, 0, 320, 180);
    // Firing the pre-draw pass lets listeners that wait for the image's size go ahead and load it.
    collection.getViewTreeObserver().dispatchOnPreDraw();
    stepUntil(() -> collection.getDrawable() != null);   // shown, and the blur is posted
    // The activity is torn down while the blur is still posted. The idle afterwards lets that work
    // run against a destroyed screen, and the test passes as long as nothing throws.
    c.pause().stop().destroy();
    TestUi.idle(100);
  }

  /** Runs the main looper one message at a time until the condition holds. */
  private static void stepUntil(BooleanSupplier condition) throws InterruptedException {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    // A 10-second deadline. The assertion fails the test rather than letting it loop forever.
    for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
      assertTrue(System.currentTimeMillis() < end);
      // When no task is due and none is scheduled, it sleeps briefly so background threads can
      // post results. Otherwise it runs the next task, including delayed ones.
      if (looper.isIdle() && looper.getNextScheduledTaskTime().toMillis() == 0) Thread.sleep(10);
      else looper.runOneTask();
    }
  }

  @Test public void omdbRatingsShowOnTheDetail() throws Exception {
    DetailActivity a = open(1004, "Harbor of Glass");
    // The rating view starts empty or shows "--" until the ratings arrive, so both are excluded
    // before reading the values.
    TestUi.await(() -> !text(a, R.id.imdb_rating_text).isEmpty() && !text(a, R.id.imdb_rating_text).equals("--"));
    // The replacement derives them from the vote average 7.7: IMDb 7.4/10, Rotten Tomatoes 81%, Metacritic 74/100.
    assertEquals("7.4", text(a, R.id.imdb_rating_text));
    assertEquals("81%", text(a, R.id.rotten_rating_text));
    assertEquals("74", text(a, R.id.metacritic_image_text));
    assertEquals(View.VISIBLE, a.findViewById(R.id.rotten_review_container).getVisibility());
  }

  @Test public void shareLinkOpensTheDetailAndABadLinkGoesHome() throws Exception {
    // The movie id is read from the number at the start of the link's last path segment. The title
    // part is not needed to load the movie.
    DetailActivity a = Robolectric.buildActivity(DetailActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://filmshare.example/movie/1004-harbor-of-glass"))).setup().get();
    TestUi.await(() -> text(a, R.id.title_text).equals("Harbor of Glass"));
    assertEquals("PG-13", text(a, R.id.certification_text));

    DetailActivity bad = Robolectric.buildActivity(DetailActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://filmshare.example/movie/abc"))).create().get(); // no number in the link
    assertEquals(MoviesHomeActivity.class.getName(),
        shadowOf(bad).getNextStartedActivity().getComponent().getClassName());
    assertTrue(bad.isFinishing());
  }

  @Test public void shareSendsTheLinkAndTheBackdrop() throws Exception {
    DetailActivity a = open(1002, "x");
    // The share attaches the backdrop bitmap, so the test waits until the backdrop holds one.
    TestUi.await(() -> a.findViewById(R.id.image_backdrop).getBackground() instanceof BitmapDrawable);
    // The menu handler is called directly with a Robolectric menu item, so no menu needs to be
    // inflated.
    a.onOptionsItemSelected(new RoboMenuItem(R.id.share_action));
    Intent chooser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The real send intent is wrapped inside the chooser intent.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("The Lantern Keepers: Ember Road\n\nhttps://filmshare.example/movie/1002-the-lantern-keepers-ember-road",
        send.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("image/*", send.getType());
    Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // Opening the content URI shows the image file exists and the provider serves it.
    assertNotNull(a.getContentResolver().openInputStream(image));
  }
}

/*
 * Exercises the people screens end to end under Robolectric: the popular-people grid and its
 * paging, a person's detail page opened from a web link, the death-date and missing-link cases,
 * and the photo gallery. Every test first makes sure the stub servers are started, then builds an
 * activity and waits with TestUi.await until data from those servers reaches the views. Navigation
 * is followed by taking the intent the last tap started from the shadow activity and building the
 * next activity from it. Detail and gallery screens are reached only through such intents or their
 * start-intent helpers.
 */
package com.ixridor.movievilla.people;

import static com.ixridor.movievilla.TestUi.await;
import static com.ixridor.movievilla.TestUi.row;
import static com.ixridor.movievilla.TestUi.tap;
import static com.ixridor.movievilla.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.model.People;
import com.ixridor.movievilla.ui.common.MoviesActivity;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailActivity;
import com.ixridor.movievilla.ui.people.detail.gallery.PeopleGalleryActivity;
import com.ixridor.movievilla.ui.people.detail.images.PeopleImagesFragment;
import com.ixridor.movievilla.ui.people.home.PeopleHomeActivity;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

  /**
   * Runs before every test, so the servers are up whichever test happens to run first.
   */
  @Before public void startServers() {
    StubServers.ensureStarted();
  }

  /**
   * Opens the detail screen the way a web link would, with an ACTION_VIEW intent carrying the URL.
   * It returns only once the biography text is non-empty, which serves as the sign that the person
   * has loaded, so callers read the other fields without waiting again.
   */
  private static PeopleDetailActivity openLink(String url) {
    PeopleDetailActivity activity = Robolectric.buildActivity(PeopleDetailActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
    await("biography", () -> text(activity, R.id.biography_text).length() > 0);
    return activity;
  }

  @Test public void popularPeoplePagesOpensAPersonAndSearchesPeople() {
    PeopleHomeActivity home = Robolectric.buildActivity(PeopleHomeActivity.class,
        PeopleHomeActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    RecyclerView grid = home.findViewById(R.id.recycler_view);
    // The grid holds 20 people per page, so a count of exactly 20 means the first page has
    // arrived.
    await("first page", () -> grid.getAdapter().getItemCount() == 20);
    assertEquals("Amara Hale", text(row(grid, 0), R.id.title_text));
    assertEquals("Una Marsh", text(row(grid, 1), R.id.title_text));
    // Asking for row 19, the last of the first page, is what makes the grid fetch page two, taking
    // the count from 20 to 40.
    row(grid, 19);
    await("second page", () -> grid.getAdapter().getItemCount() == 40);

    row(grid, 1).performClick();
    // getNextStartedActivity hands back, and removes, the most recent intent the activity started,
    // so each call sees the next navigation.
    Intent person = shadowOf(home).getNextStartedActivity();
    assertEquals(PeopleDetailActivity.class.getName(), person.getComponent().getClassName());
    assertEquals("Una Marsh", TestUi.<People>extra(person).name);

    home.onOptionsItemSelected(new RoboMenuItem(R.id.search_action));
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    // The search action opens search on tab 1, the people tab, rather than the movies tab at 0.
    assertEquals(1, ((ViewPager) search.findViewById(R.id.view_pager)).getCurrentItem());
  }

  @Test public void personDetailFromLinkShowsAllPartsAndOpensThem() {
    PeopleDetailActivity activity = openLink("https://filmshare.example/person/2001-amara-hale");
    assertEquals("Amara Hale", text(activity, R.id.title_text));
    assertEquals("Lyon, France", text(activity, R.id.birthplace_text));
    // Only the birth-date prefix is checked, because the bracket that follows holds the age;
    // compare the death-date test, where the whole line is fixed.
    assertTrue(text(activity, R.id.subtitle_text).startsWith("13 Mar 1970 ("));
    assertTrue(text(activity, R.id.biography_text).startsWith("Amara Hale is an actor born in Lyon."));

    // tap returns the intent started by tapping the icon, and each social link is checked by its
    // data URI; two of them use the apps' own schemes rather than web addresses.
    assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/AmaraHale", tap(activity, R.id.facebook_image).getDataString());
    assertEquals("twitter://user?screen_name=amarahale", tap(activity, R.id.twitter_image).getDataString());
    assertEquals("http://www.imdb.com/name/nm9002001", tap(activity, R.id.imdb_image).getDataString());
    assertEquals("https://www.instagram.com/amara_hale", tap(activity, R.id.instagram_image).getDataString());

    // Known for: 10 movies and "more", which opens the whole paged list.
    RecyclerView known = activity.findViewById(R.id.known_for_recycler);
    // The 11 rows are the ten movies plus the trailing "more" row at index 10.
    await("known for", () -> known.getAdapter().getItemCount() == 11);
    row(known, 10).performClick();
    Intent more = shadowOf(activity).getNextStartedActivity();
    assertEquals(MoviesActivity.class.getName(), more.getComponent().getClassName());
    MoviesActivity knownFor = Robolectric.buildActivity(MoviesActivity.class, more).setup().get();
    RecyclerView all = knownFor.findViewById(R.id.recycler_view);
    // The full list holds 25 movies, against the ten shown inline.
    await("all 25 movies", () -> all.getAdapter().getItemCount() == 25);

    TabLayout tabs = activity.findViewById(R.id.media_tab);
    // Both tab titles carry a count in brackets, so waiting on the exact text waits for both image
    // lists to load.
    await("tab counts", () -> tabs.getTabAt(0).getText().toString().equals("Photos (3)")
        && tabs.getTabAt(1).getText().toString().equals("Tagged in (3)"));
    View photos = null;
    // The images fragment sits in a top-level fragment's child manager, so both levels are
    // searched. If several match, the last one found is used; if none does, photos stays null and
    // the next line fails.
    for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
      for (Fragment f : parent.getChildFragmentManager().getFragments()) {
        if (f instanceof PeopleImagesFragment) photos = f.getView();
      }
    }
    RecyclerView strip = photos.findViewById(R.id.recycler_view);
    // Tapping the second photo must open the gallery on that photo, page 1 of 3.
    row(strip, 1).performClick();
    PeopleGalleryActivity gallery = Robolectric.buildActivity(PeopleGalleryActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    ViewPager pages = gallery.findViewById(R.id.gallery_view_pager);
    await("gallery", () -> pages.getAdapter().getCount() == 3);
    assertEquals(1, pages.getCurrentItem());

    activity.onOptionsItemSelected(new RoboMenuItem(R.id.share_action));
    // Sharing goes through a chooser, so the SEND intent is read from the chooser's EXTRA_INTENT.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    // The shared text is the person's name, a blank line, then the link the screen was opened
    // from.
    assertEquals("Amara Hale\n\nhttps://filmshare.example/person/2001-amara-hale",
        share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test public void deathDateEndsTheAgeAndMissingLinksStayDisabled() {
    PeopleDetailActivity activity = openLink("https://filmshare.example/person/2031-elsie-rahman");
    // With a death date the age is counted up to it: 16 Feb 1989 to 14 Mar 2021 is 32 years, since
    // the February birthday has passed by March.
    assertEquals("16 Feb 1989 - 14 Mar 2021 (32 Years)", text(activity, R.id.subtitle_text));
    // A clickable twitter icon shows that the links have loaded; only after that does a
    // still-unclickable facebook icon prove that a missing link stays disabled.
    await("links", () -> activity.findViewById(R.id.twitter_image).isClickable());
    assertFalse(activity.findViewById(R.id.facebook_image).isClickable());
    // A disabled link is dimmed to alpha 0.2.
    assertEquals(0.2f, activity.findViewById(R.id.facebook_image).getAlpha(), 0.001);
  }

  @Test public void galleryOpenedWithoutImagesFetchesTaggedImages() {
    // Only the person's id and name are passed, with no image list, so the gallery must fetch the
    // tagged images itself; it opens on the first of the three.
    PeopleGalleryActivity gallery = Robolectric.buildActivity(PeopleGalleryActivity.class,
        PeopleGalleryActivity.getStartIntentForTaggedImages(RuntimeEnvironment.getApplication(), 2031, "Elsie Rahman"))
        .setup().get();
    ViewPager pages = gallery.findViewById(R.id.gallery_view_pager);
    await("tagged images", () -> pages.getAdapter().getCount() == 3);
    assertEquals(0, pages.getCurrentItem());
  }
}

/*
 * Exercises the search screen's three tabs, movies, people and lists, by typing into the text
 * field of the toolbar SearchView and waiting for each tab's RecyclerView to fill. The activity
 * under test is kept in a field that open replaces. The helpers box, page and selectedTab all read
 * whichever activity that field holds. Tests cover which tab a start intent or a link selects,
 * paging, opening a result, the blank and no-match states, recreating the activity, and switching
 * tabs with a query already typed.
 */
package com.ixridor.movievilla.search;

import static com.ixridor.movievilla.TestUi.await;
import static com.ixridor.movievilla.TestUi.row;
import static com.ixridor.movievilla.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.People;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailActivity;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailActivity;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.ui.search.list.SearchListFragment;
import com.ixridor.movievilla.ui.search.movie.SearchMovieFragment;
import com.ixridor.movievilla.ui.search.people.SearchPeopleFragment;
import com.ixridor.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** SearchActivity's three tabs against the replacement servers; input goes through the toolbar SearchView. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

  /**
   * The activity under test. open and the rotation test reassign it, and every helper reads it, so
   * after a reassignment the helpers see the new activity.
   */
  private SearchActivity activity;

  @Before public void startServers() {
    StubServers.ensureStarted();
  }

  /**
   * Waits for search_src_text, the text field inside the toolbar SearchView, because a query can
   * only be typed once that field exists.
   */
  private void open(Intent intent) {
    activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    await("search box", () -> activity.findViewById(R.id.search_src_text) != null);
  }

  private EditText box() {
    return activity.findViewById(R.id.search_src_text);
  }

  /**
   * Finds the tab's fragment by its class through TestUi.fragment and returns its root view, where
   * each page keeps its own recycler_view, no_item_layout and other status views.
   */
  private View page(Class<? extends Fragment> type) {
    return TestUi.fragment(activity, type).getView();
  }

  /**
   * Tab 0 is movies, 1 is people and 2 is lists, as the tests below assert.
   */
  private int selectedTab() {
    return ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
  }

  /** Types a query that matches nothing: the list empties and the page's no-item view shows. */
  private void assertNoMatch(View page, RecyclerView list) {
    box().setText("zzz");
    await("no match", () -> list.getAdapter().getItemCount() == 0
        && page.findViewById(R.id.no_item_layout).getVisibility() == View.VISIBLE);
  }

  @Test public void moviesTabListsPagesAndOpensMatchingMovies() throws Exception {
    open(SearchActivity.getStartIntent(RuntimeEnvironment.getApplication()));
    assertEquals(0, selectedTab());
    View page = page(SearchMovieFragment.class);
    RecyclerView list = page.findViewById(R.id.recycler_view);

    // A blank query is not sent: after the debounce the page shows nothing and no error.
    box().setText("   ");
    // 1200 ms is left for the debounce to pass, so a query, had one been sent, would have had time
    // to show some state.
    TestUi.pause(1200);
    assertEquals(0, list.getAdapter().getItemCount());
    // None of the empty, retry or loading views may show, so the blank query produced neither a
    // request nor an error.
    for (int id : new int[]{R.id.no_item_layout, R.id.retry_layout, R.id.progress_bar}) {
      assertEquals(View.GONE, page.findViewById(id).getVisibility());
    }

    box().setText("lantern");
    await("lantern", () -> list.getAdapter().getItemCount() == 3);
    for (int i = 0; i < 3; i++) assertTrue(text(row(list, i), R.id.title_text).contains("Lantern"));

    box().setText("a");
    // The one-letter query matches more than a page, and the first page holds 20.
    await("first page", () -> list.getAdapter().getItemCount() == 20);
    // Asking for row 19, the last of page one, makes the list fetch the next page; the second page
    // adds 17, giving 37 in all.
    row(list, 19);
    await("second page", () -> list.getAdapter().getItemCount() == 37);

    String title = text(row(list, 0), R.id.title_text);
    row(list, 0).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    // The movie passed on must be the one whose row was tapped, matched here by title.
    assertEquals(title, TestUi.<Movie>extra(detail).title);

    // This runs last because it replaces the query and empties the list.
    assertNoMatch(page, list);
  }

  @Test public void peopleTabFromIntentAndFromLink() {
    open(SearchActivity.getStartIntentForPeople(RuntimeEnvironment.getApplication()));
    // The people start intent opens on tab 1.
    assertEquals(1, selectedTab());
    View page = page(SearchPeopleFragment.class);
    RecyclerView list = page.findViewById(R.id.recycler_view);
    box().setText("an");
    await("people", () -> list.getAdapter().getItemCount() == 11);
    assertEquals("Juno Castellan", text(row(list, 0), R.id.title_text));
    // The description lists the person's known-for titles, each but the last followed by a comma
    // and a line break.
    assertEquals("Frostline,\nSky Pirates of Veridia,\nVelvet Static: Feedback", text(row(list, 0), R.id.desc_text));
    row(list, 0).performClick();
    Intent person = shadowOf(activity).getNextStartedActivity();
    assertEquals(PeopleDetailActivity.class.getName(), person.getComponent().getClassName());
    assertEquals("Juno Castellan", TestUi.<People>extra(person).name);
    assertNoMatch(page, list);

    // A search link picks the tab from its s parameter and fills the box from its q parameter.
    // Here s=p leads to the people tab, and the query is searched without any typing.
    open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://filmshare.example/search?s=p&q=hale")));
    assertEquals(1, selectedTab());
    assertEquals("hale", box().getText().toString());
    RecyclerView linked = page(SearchPeopleFragment.class).findViewById(R.id.recycler_view);
    await("linked", () -> linked.getAdapter().getItemCount() == 1);
    assertEquals("Amara Hale", text(row(linked, 0), R.id.title_text));
  }

  @Test public void listsTabFindsPublicListsAndOpensOne() {
    open(SearchActivity.getStartIntentForList(RuntimeEnvironment.getApplication()));
    TabLayout tabs = activity.findViewById(R.id.tabs);
    assertEquals(3, tabs.getTabCount());
    assertEquals("Lists", tabs.getTabAt(2).getText().toString());
    assertEquals(2, selectedTab());
    View page = page(SearchListFragment.class);
    RecyclerView list = page.findViewById(R.id.recycler_view);
    box().setText("a");
    await("lists", () -> list.getAdapter().getItemCount() == 3);
    assertEquals("Lantern Nights: Family Fantasy", text(row(list, 0), R.id.list_name_text));
    View first = row(list, 0);
    list.getAdapter().notifyDataSetChanged(); // a tap before the reloaded list is laid out again is dropped
    first.performClick();
    // Tapping the stale view started nothing, so no for-result intent is waiting.
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    // Fetching the row again gives the freshly bound view, and tapping that one does open the
    // list.
    row(list, 0).performClick();
    ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(PublicListDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
    // The activity reports a fragment's request with the fragment's index in the upper bits, so
    // only the low 16 bits are compared.
    assertEquals(111, opened.requestCode & 0xffff); // the fragment's own request code
    assertEquals("Lantern Nights: Family Fantasy",
        TestUi.<ListShort>extra(new Intent().putExtras(opened.intent.getBundleExtra("KEY_BUNDLE_DATA"))).name);
    assertNoMatch(page, list);
  }

  @Test public void afterARotationTheQueryReachesTheTabShown() {
    ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
        SearchActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
    // recreate rebuilds the activity as a configuration change would, so the field must be taken
    // again from the controller afterwards.
    controller.recreate();
    activity = controller.get();
    await("search box", () -> activity.findViewById(R.id.search_src_text) != null);
    RecyclerView list = page(SearchMovieFragment.class).findViewById(R.id.recycler_view);
    box().setText("lantern");
    // The movies tab of the rebuilt activity must still receive the query typed in its box.
    await("lantern", () -> list.getAdapter().getItemCount() == 3);
  }

  @Test public void switchingTabsSendsTheCurrentQueryToTheNewTab() {
    open(SearchActivity.getStartIntent(RuntimeEnvironment.getApplication()));
    box().setText("hale");
    RecyclerView movies = page(SearchMovieFragment.class).findViewById(R.id.recycler_view);
    // No movie matches this query, so the movies page showing its no-item view is the sign that it
    // received the query before the tab changes.
    await("movies tab got the query", () -> page(SearchMovieFragment.class)
        .findViewById(R.id.no_item_layout).getVisibility() == View.VISIBLE);
    ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
    RecyclerView people = page(SearchPeopleFragment.class).findViewById(R.id.recycler_view);
    await("people tab got the query", () -> people.getAdapter().getItemCount() == 1);
    assertEquals("Amara Hale", text(row(people, 0), R.id.title_text));
    // The movies list is still empty after the switch.
    assertEquals(0, movies.getAdapter().getItemCount());
  }
}

/*
 * Opens the settings screen, either from the movies home drawer or from its start intent, and
 * picks values in each preference's dialog. It then checks what AppPrefs stores, which summaries
 * and preferences change, and how the still-open home screen responds. The choose helper drives
 * every dialog: it clicks the preference, finds the dialog fragment that opened, taps list items
 * by position and confirms multi-choice lists. The settings fragment lives in a field that
 * openSettings sets, so openSettings must run before choose. Before each test AppPrefs is pointed
 * at this application's preferences, and after each test they are cleared.
 */
package com.ixridor.movievilla.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.TestUi;
import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.ui.movies.MoviesFragment;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.movies.home.recommended.RecommendedMoviesFragment;
import com.ixridor.movievilla.ui.setting.SettingActivity;
import com.ixridor.movievilla.ui.setting.SettingPreferenceFragment;
import com.ixridor.stubs.StubServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Settings from the drawer: each choice made in its dialog is stored, and the screens listening react. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  /**
   * Set by openSettings; choose and the assertions reach preferences through it.
   */
  private SettingPreferenceFragment settings;

  @Before public void startServers() {
    StubServers.ensureStarted();
    // AppPrefs is a process-wide singleton: after an earlier test it still holds that test's preferences, while the
    // settings screen writes to this application's. Point it at the ones this application has.
    TestUi.appPrefs();
  }

  @Test public void drawerSettingsStoreEachChoiceAndHomeReacts() throws Exception {
    App app = App.getInstance();
    MoviesHomeActivity home = Robolectric.buildActivity(MoviesHomeActivity.class,
        MoviesHomeActivity.getStartIntent(app)).setup().get();
    MoviesFragment<?> inTheater = TestUi.fragment(home, RecommendedMoviesFragment.class);
    // Waits for the grid's first load, so the snapshot on the next line holds real ids.
    TestUi.await(() -> inTheater.getAdapter().getItemCount() > 0);
    // Ids from before the region change, kept to show later that the grid really changed.
    List<Long> before = ids(inTheater);

    ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu()
        .performIdentifierAction(R.id.settings_action, 0);
    // Builds the settings activity from the intent that the drawer action started.
    openSettings(shadowOf(home).getNextStartedActivity());

    // Region India: stored, local languages shown, banners synced again, the home grid reloads for it.
    choose("region", ((ListPreference) settings.findPreference("region")).findIndexOfValue("IN"));
    assertEquals("IN", AppPrefs.get().getRegion());
    assertTrue(settings.findPreference("local_lang").isVisible());
    // Changing the region also starts the sync service.
    Intent sync = shadowOf(app).getNextStartedService();
    assertEquals(CinephilesSyncService.class.getName(), sync.getComponent().getClassName());
    // The -1 default makes a missing SYNC_REQ extra fail this check instead of passing it.
    assertEquals(1L, sync.getLongExtra("SYNC_REQ", -1));
    // Fetches page one of now playing from the app's own repository, blocking for its first
    // result, to learn which movies the grid should show for India.
    List<Movie> india = app.getComponent().tmdbRepository().getNowPlaying(1).blockingFirst().results;
    List<Long> expected = new ArrayList<>();
    for (Movie movie : india) expected.add(movie.id);
    // The grid matches once it has reloaded with the same ids in the same order.
    TestUi.await(() -> ids(inTheater).equals(expected));
    assertNotEquals(before, expected);

    // Two favourite genres through the genre dialog: stored, summarised, and home gains their tabs.
    choose("fav_genres", 0, 2);
    // Dialog positions 0 and 2 store those two genres, in that order.
    assertEquals(Arrays.asList("Action", "Animation"), new ArrayList<>(AppPrefs.get().getFavoriteGenres().values()));
    assertEquals("Action, Animation", settings.findPreference("fav_genres").getSummary());
    TabLayout tabs = home.findViewById(R.id.tabs);
    // There are seven tabs, and the two favourite genres take positions 5 and 6, after the five
    // others.
    assertEquals(7, tabs.getTabCount());
    assertEquals("Action", tabs.getTabAt(5).getText());
    assertEquals("Animation", tabs.getTabAt(6).getText());

    // High image quality: stored, and the home grid rebinds its items.
    boolean[] rebound = {false};
    // The observer is registered before the change, so a later notifyDataSetChanged sets the flag.
    // The one-element array lets the anonymous class write to it.
    inTheater.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() {
        rebound[0] = true;
      }
    });
    choose("image_quality", 2);
    // Position 2 in the dialog stores quality 3, so positions and stored values differ by one.
    assertEquals(3, AppPrefs.get().getImageQuality());
    TestUi.await(() -> rebound[0]);

    // Rearrange on long press in lists.
    choose("list_selection_mode", 1);
    assertEquals(1, AppPrefs.get().getListSelectionMode());
  }

  @Test public void genresAtMostThreeLocalLanguagesAtLeastOne() throws Exception {
    openSettings(SettingActivity.getStartIntent(App.getInstance()));
    Map<String, String> genres = AppPrefs.get().getFavoriteGenres();
    // Four picks go past the limit of three, so the choice is refused with a toast and the stored
    // genres stay as they were.
    choose("fav_genres", 0, 1, 2, 3);
    assertEquals("Maximum 3 favourite genres are allowed", ShadowToast.getTextOfLatestToast());
    assertEquals(genres, AppPrefs.get().getFavoriteGenres());

    choose("region", ((ListPreference) settings.findPreference("region")).findIndexOfValue("IN"));
    MultiSelectListPreference localLang = settings.findPreference("local_lang");
    Map<String, String> languages = AppPrefs.get().getLocalLanguages();
    List<Integer> checked = new ArrayList<>();
    // Collects the positions of the languages that are checked by default for the region.
    for (String code : localLang.getValues()) checked.add(localLang.findIndexOfValue(code));
    // Clicking each checked item again unchecks it, which leaves none selected when OK is pressed.
    choose("local_lang", checked.stream().mapToInt(Integer::intValue).toArray());
    assertEquals("Please select at least one local language", ShadowToast.getTextOfLatestToast());
    assertEquals(languages, AppPrefs.get().getLocalLanguages());

    // Moving from India to the region at position 0 hides the local languages preference again.
    choose("region", 0);
    assertFalse(localLang.isVisible());
  }

  @After public void resetSettings() {
    // Leave the settings as a fresh install has them for the tests that run after these.
    TestUi.appPrefs().edit().clear().commit();
  }

  /**
   * The toolbar title check makes sure the settings screen itself is showing before its fragment
   * is read from content_frame.
   */
  private void openSettings(Intent intent) throws Exception {
    SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    assertEquals("Settings", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    settings = (SettingPreferenceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  /** Taps the preference and, in the dialog it opens, the items at these positions (then OK for a multi-choice). */
  private void choose(String key, int... positions) throws Exception {
    Preference preference = settings.findPreference(key);
    preference.performClick();
    // A short pause, so the dialog fragment that the click shows is in the fragment manager when
    // it is looked up.
    TestUi.pause(50);
    DialogFragment dialog = null;
    // The last DialogFragment found is used. If there is none, dialog stays null and the next line
    // throws.
    for (androidx.fragment.app.Fragment f : settings.requireFragmentManager().getFragments()) {
      if (f instanceof DialogFragment) dialog = (DialogFragment) f;
    }
    AlertDialog alert = (AlertDialog) dialog.getDialog();
    ListView list = alert.getListView();
    // getChildAt counts only visible children, so the positions must be rows on screen. Each
    // position also serves as the item id.
    for (int position : positions) list.performItemClick(list.getChildAt(position), position, position);
    // A single-choice list acts on the tap itself, while a multi-choice list keeps its picks only
    // when OK is pressed.
    if (preference instanceof MultiSelectListPreference) alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // A second pause lets the stored value and its listeners settle before the caller asserts.
    TestUi.pause(50);
  }

  private static List<Long> ids(MoviesFragment<?> grid) {
    List<Long> ids = new ArrayList<>();
    // Copies the adapter's movie ids in display order, so two loads can be compared with equals.
    for (int i = 0; i < grid.getAdapter().getItemCount(); i++) ids.add(grid.getAdapter().getMovie(i).id);
    return ids;
  }
}

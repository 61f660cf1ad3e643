/*
 * Runs a three-tab search screen for movies, people and lists, where a single search box drives
 * whichever tab is selected. Every text change or submit goes into queryObservable. After 800 ms
 * without a new value, the subscriber logs an analytics search event for a new non-blank query,
 * stores it as currentQuery and calls postQueryToListener, which hands it to the selected tab's
 * fragment. queryListeningTo remembers, per tab position, the last query each fragment got, so
 * selecting a tab re-sends the current query only to a tab that has not seen it. Both values are
 * saved across recreation, and a view intent can seed the query and the starting tab.
 */
package com.ixridor.movievilla.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.core.component.TabPageAdapter;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;
import com.ixridor.movievilla.ui.search.list.SearchListFragment;
import com.ixridor.movievilla.ui.search.movie.SearchMovieFragment;
import com.ixridor.movievilla.ui.search.people.SearchPeopleFragment;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.rx.RxSchedulers;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseDrawerActivity implements SearchView.OnQueryTextListener {

  /// region Constants :

  private static final int TAB_MOVIE = 1;
  /**
   * Tab codes carried in the ARG_TAB extra; the posted task in onCreate turns 2 into pager
   * position 1 and 3 into position 2, while 1 or any other value stays on position 0.
   */
  private static final int TAB_PEOPLE = 2;
  private static final int TAB_LIST = 3;
  private static final String ARG_TAB = "ARG_TAB";
  /**
   * Bundle keys under which onSaveInstanceState stores queryListeningTo and currentQuery for
   * onCreate to read back.
   */
  private static final String STATE_QUERY_LISTENING_TO = "queryListeningTo";
  private static final String STATE_CURRENT_QUERY = "currentQuery";

  /// endregion

  @BindView(R.id.tabs)
  TabLayout tabLayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.coordinator_layout)
  CoordinatorLayout coordinatorLayout;

  @BindColor(R.color.movie_accent)
  int movieAccent;
  @BindColor(R.color.people_accent)
  int peopleAccent;
  @BindColor(R.color.list_accent)
  int listAccent;
  /**
   * Receives raw text from both SearchView callbacks; only the debounced subscription made in
   * onCreate consumes it, so submits reach the tabs no faster than typing does.
   */
  PublishSubject<String> queryObservable = PublishSubject.create();
  /**
   * Theme accent colour, used by setSelectedTabStyle for any position other than 0, 1 or 2.
   */
  int accent;

  private FirebaseAnalytics analytics;
  private TabPageAdapter tabPageAdapter;
  /**
   * The settled query shared by the debounce subscriber, postQueryToListener and the search box
   * text; it is "" when nothing has been searched.
   */
  private String currentQuery;
  /**
   * Three slots indexed by tab position (0 movies, 1 people, 2 lists), each holding the query last
   * delivered to that tab's fragment; "" means none yet.
   */
  private String[] queryListeningTo;

  /**
   * Opens the screen on the movies tab; the two methods below differ only in the tab code they put
   * in ARG_TAB.
   */
  public static Intent getStartIntent(Context context) {
    Intent starter = new Intent(context, SearchActivity.class);
    starter.putExtra(ARG_TAB, TAB_MOVIE);
    return starter;
  }

  public static Intent getStartIntentForPeople(Context context) {
    Intent starter = new Intent(context, SearchActivity.class);
    starter.putExtra(ARG_TAB, TAB_PEOPLE);
    return starter;
  }

  public static Intent getStartIntentForList(Context context) {
    Intent starter = new Intent(context, SearchActivity.class);
    starter.putExtra(ARG_TAB, TAB_LIST);
    return starter;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    analytics = FirebaseAnalytics.getInstance(this);

    super.onCreate(savedInstanceState);
    activityComponent().inject(this);

    setContentView(R.layout.search_activity);
    ButterKnife.bind(this);
    accent = AppUtils.getColorAccent(this);

    setupToolbar();
    setupDrawer(false);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      coordinatorLayout.setFitsSystemWindows(true);
    }
    ViewUtils.setTransparentStatusBar(getWindow());
    if (!DeviceUtils.isLandscape(this)) {
      ViewUtils.setTranslucentNavigationBar(getWindow());
    }

    ViewUtils.setToolbarMarginToStatusBar(this, toolbar);
    setHasBottomPaddingInNavigationView();

    // The tab choice starts at movies and then takes the ARG_TAB extra; a view intent with s=p may
    // still switch it to people below.
    int choice = TAB_MOVIE;
    Intent intent = getIntent();
    if(intent != null){
      choice = intent.getIntExtra(ARG_TAB, TAB_MOVIE);
    }

    // On recreation both values come from the saved bundle, and a missing array is replaced by
    // three blank slots so postQueryToListener can index it.
    if(savedInstanceState != null){
      currentQuery = savedInstanceState.getString(STATE_CURRENT_QUERY, "");
      queryListeningTo = savedInstanceState.getStringArray(STATE_QUERY_LISTENING_TO);

      if(queryListeningTo == null){
        queryListeningTo = new String[3];
        queryListeningTo[0] = "";
        queryListeningTo[1] = "";
        queryListeningTo[2] = "";
      }
    }else{
      currentQuery = "";
      queryListeningTo = new String[3];
      queryListeningTo[0] = "";
      queryListeningTo[1] = "";
      queryListeningTo[2] = "";

      // A view intent is parsed as a query string. The last path segment is taken and everything
      // up to its first '?' is dropped; with no '?', indexOf gives -1 and the whole segment is
      // kept. The rest is split on '&' into key=value pairs. For example, a last segment
      // "search?s=p&q=alien" yields s=p, which selects the people tab, and q=alien, which becomes
      // currentQuery. Values are used as written, without URL decoding. Any exception, such as one
      // from a null data string, is printed and leaves the defaults in place.
      if(getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())){

        try {
          String data = getIntent().getDataString();
          String[] paths = data.split("/");
          String search = paths[paths.length - 1];
          int endIndex = search.indexOf("?");
          String query = search.substring(endIndex + 1);
          String[] variables = query.split("&");

          for (String v : variables) {
            // The limit of 2 keeps any further '=' inside the value, and pairs without '=' are
            // skipped.
            String[] keyValue = v.split("=", 2);
            if (keyValue.length >= 2) {
              if (keyValue[0].equalsIgnoreCase("s")) {
                if (keyValue[1].equalsIgnoreCase("p"))
                  choice = TAB_PEOPLE;
              } else if (keyValue[0].equalsIgnoreCase("q")) {
                currentQuery = keyValue[1];
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Effectively final copy so the posted lambda below can read the choice.
    final int finalChoice = choice;

    setupUi();

    // debounce passes on only the last value after 800 ms of quiet, and observeOn brings it back
    // to the main thread before the fragments are touched. The analytics event fires only when the
    // query is non-blank and differs, ignoring case, from the previous currentQuery. A blank query
    // is still stored, but postQueryToListener ignores it, so clearing the box leaves the existing
    // results showing.
    addDisposable(
        queryObservable
            .debounce(800, TimeUnit.MILLISECONDS)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(query -> {
              if(!StringUtils.isBlank(query) && !query.equalsIgnoreCase(currentQuery)){
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
                analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
              }
              currentQuery = query;
              postQueryToListener();
            })
    );


    // Selecting a page fires onTabSelected, which restyles the indicator and posts the current
    // query to that tab.
    tabLayout.post(() -> {
      // Switch to the requested tab
      switch (finalChoice) {
        case TAB_PEOPLE:
          viewPager.setCurrentItem(1);
          break;
        case TAB_LIST:
          viewPager.setCurrentItem(2);
          break;
      }

    });
  }

  /// region Menu Override :

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search_view, menu);
    // Fails with the given message if the inflated menu lacks the search action, since the search
    // view is set up from it.
    MenuItem searchItem = Preconditions.checkNotNull(menu.findItem(R.id.search_action), "Search menu action is required!");
    setupSearchView(searchItem);

    return super.onCreateOptionsMenu(menu);
  }

  /// endregion

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Saving queryListeningTo alongside currentQuery lets a recreated screen skip re-sending a
    // query a tab already received.
    outState.putString(STATE_CURRENT_QUERY, currentQuery);
    outState.putStringArray(STATE_QUERY_LISTENING_TO, queryListeningTo);
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false lets SearchView carry out its default handling; the query itself reaches
    // tabs only through the debounce.
    queryObservable.onNext(query);
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    queryObservable.onNext(newText);
    return false;
  }

  private void setupSearchView(@NonNull MenuItem searchItem) {
    // Returning false from the collapse callback keeps the search view expanded; a collapse
    // instead triggers a back press, so closing the search leaves the screen.
    MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
      }

      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        onBackPressed();
        return false;
      }
    });
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    // Lets the search view use the full toolbar width instead of its default maximum.
    searchView.setMaxWidth(Integer.MAX_VALUE);
    searchItem.expandActionView();
    searchView.requestFocus();
    // The listener is attached before setText, so putting back a restored or deep-linked query
    // emits it into queryObservable and, after the debounce, delivers it to the selected tab
    // unless that tab's slot already holds it.
    searchView.setOnQueryTextListener(this);
    EditText et = searchView.findViewById(R.id.search_src_text);
    et.setHint(R.string.search);
    et.setText(currentQuery);
  }

  private void setupUi() {
    // Adding order fixes the positions (0 movies, 1 people, 2 lists). These must match setSelectedTabStyle
    // and the queryListeningTo indexes.
    tabPageAdapter = new TabPageAdapter(getSupportFragmentManager());
    // Reuses a fragment of the same class that the fragment manager already holds after
    // recreation, creating a new one only when none is found.
    SearchMovieFragment movieFragment = findRestoredFragment(SearchMovieFragment.class);
    if (movieFragment == null) movieFragment = SearchMovieFragment.newInstance();
    movieFragment.setHasBottomPadding(true);
    tabPageAdapter.add("Movies", movieFragment);
    SearchPeopleFragment peopleFragment = findRestoredFragment(SearchPeopleFragment.class);
    if (peopleFragment == null) peopleFragment = SearchPeopleFragment.newInstance();
    peopleFragment.setHasBottomPadding(true);
    tabPageAdapter.add("People", peopleFragment);
    SearchListFragment listFragment = findRestoredFragment(SearchListFragment.class);
    if (listFragment == null) listFragment = SearchListFragment.newInstance();
    listFragment.setHasBottomPadding(true);
    tabPageAdapter.add("Lists", listFragment);

    viewPager.setAdapter(tabPageAdapter);
    // A limit of 3 keeps all three pages alive, so each tab keeps its results while the user
    // switches.
    viewPager.setOffscreenPageLimit(3);
    tabLayout.setupWithViewPager(viewPager);

    // Tab changes restyle the indicator and offer the current query to the newly selected tab,
    // which receives it only if its slot differs.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        setSelectedTabStyle(tab.getPosition());
        postQueryToListener();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    // Sets the indicator colour for the initial position 0; later changes come from the listener
    // above.
    setSelectedTabStyle(0);
  }

  /**
   * Returns the first fragment of the given class in the support fragment manager, or null if
   * there is none.
   */
  private <T extends Fragment> T findRestoredFragment(Class<T> type) {
    for (Fragment f : getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
    }
    return null;
  }

  /**
   * Maps a pager position to its accent: 0 movies, 1 people, 2 lists, anything else the theme
   * accent.
   */
  private void setSelectedTabStyle(int position){
    switch (position) {
      case 0:
        tabLayout.setSelectedTabIndicatorColor(movieAccent);
        break;
      case 1:
        tabLayout.setSelectedTabIndicatorColor(peopleAccent);
        break;
      case 2:
        tabLayout.setSelectedTabIndicatorColor(listAccent);
        break;
      default:
        tabLayout.setSelectedTabIndicatorColor(accent);
    }
  }

  /**
   * Sends currentQuery only when it is non-blank, a tab within the three slots is selected, and
   * that tab's slot differs from it, ignoring case. For example, after "Alien" reaches movies
   * (slot 0 = "Alien"), selecting people finds slot 1 = "" and sends it, while returning to movies
   * finds a match and sends nothing. The slot is updated before the call. A fragment not
   * implementing SearchQueryListener raises a ClassCastException naming the interface.
   */
  private void postQueryToListener() {
    if(!StringUtils.isBlank(currentQuery)){
      int position = tabLayout.getSelectedTabPosition();
      if (position != -1 && position < queryListeningTo.length && !queryListeningTo[position].equalsIgnoreCase(currentQuery)) {
        queryListeningTo[position] = currentQuery;
        try {
          SearchQueryListener fragment = (SearchQueryListener) tabPageAdapter.getItem(position);
          fragment.onReceiveQuery(currentQuery);
        } catch (ClassCastException e) {
          throw new ClassCastException("Tab fragment must implement " + SearchQueryListener.class.getSimpleName());
        }
      }
    }
  }

  @Override
  protected boolean isFixedDrawerItem() {
    return true;
  }

  @Override
  protected int provideDrawerItemId() {
    return 0;
  }

  /**
   * Contract each tab fragment implements to receive the settled query from postQueryToListener.
   */
  public interface SearchQueryListener {

    void onReceiveQuery(String query);
  }
}

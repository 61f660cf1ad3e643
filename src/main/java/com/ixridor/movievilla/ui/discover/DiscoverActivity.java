/*
 * Hosts the discover screen: a drawer activity that places a DiscoverFragment in the content frame
 * and builds four filter spinners for genre, year, rating and sort order. The fragment starts with
 * the current year, no genre, rating 0 and "popularity.desc". Every spinner selection goes to the
 * same handler. That handler reads all four spinners together, maps their labels to query values
 * and passes them to the fragment's processFilterChange, which asks its presenter for page one.
 * The listeners are attached only after a short delay, so the selections the spinners make while
 * they are first set up are meant to pass without starting a query.
 */
package com.ixridor.movievilla.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.util.ActivityUtils;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.Genre;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DiscoverActivity extends BaseDrawerActivity
        implements AdapterView.OnItemSelectedListener {

  @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
  @BindView(R.id.genre_spinner) Spinner genreSpinner;
  @BindView(R.id.year_spinner) Spinner yearSpinner;
  @BindView(R.id.rating_spinner) Spinner ratingSpinner;
  @BindView(R.id.sort_spinner) Spinner sortBySpinner;

  private DiscoverFragment discoverFragment;

  /**
   * Returns an explicit intent with no extras, since the screen always starts from the fixed
   * default filters set in onCreate.
   */
  public Intent getStartIntent(@NonNull Context context) {
    return new Intent(context, DiscoverActivity.class);
  }

  @Override protected int provideDrawerItemId() {
    return R.id.discover_home_action;
  }

  @Override protected boolean isFixedDrawerItem() {
    return true;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection and view binding must happen before the setup below, because that setup uses the
    // bound coordinatorLayout and the toolbar.
    activityComponent().inject(this);
    setContentView(R.layout.discover_activity);
    ButterKnife.bind(this);

    setupToolbar();
    setDisplayHomeAsUpEnabled(true);
    setupDrawer(false);

    // Before Lollipop, let the CoordinatorLayout fit system windows
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      coordinatorLayout.setFitsSystemWindows(true);
    }
    ViewUtils.setTransparentStatusBar(getWindow());

    // Translucent navigation bar in portrait only
    if (!DeviceUtils.isLandscape(this)) {
      ViewUtils.setTranslucentNavigationBar(getWindow());
    }

    // Adding back the status bar height to corresponding toolbar margin
    ViewUtils.setToolbarMarginToStatusBar(this, toolbar);

    setHasBottomPaddingInNavigationView();

    // The calendar year seeds both the fragment's first query and the year spinner's preselection,
    // so the list and the spinner agree when the screen opens.
    int year = Calendar.getInstance().get(Calendar.YEAR);
    // The returned fragment is kept in a field because onItemSelected forwards every filter change
    // to it; a null genre array and rating 0 mean no genre or rating filter.
    discoverFragment = ActivityUtils.replaceRetainedFragment(getSupportFragmentManager(),
        DiscoverFragment.newInstance(null, year, 0, "popularity.desc"), R.id.content_frame);
    discoverFragment.setHasBottomPadding(true);

    // Create genre filter spinner as customize filter
    List<Genre> genreList = new ArrayList<>(CinephilesDb.INSTANCE.getMovieGenres().genres);
    // The "Any" entry has id 0, and onItemSelected treats any id that is not above 0 as "no genre
    // filter".
    Genre any = new Genre();
    any.id = 0;
    any.name = "Any";
    genreList.add(0, any);
    GenreAdapter genreAdapter = new GenreAdapter(this, genreList);
    genreSpinner.setAdapter(genreAdapter);

    // Create year filter spinner as customize filter
    List<String> yearList = new ArrayList<>(year + 3 - 1900);
    yearList.add("Any");
    for (int i = 1900; i <= year + 3; i++) {
      yearList.add(String.valueOf(i));
    }
    ArrayAdapter<String> yearAdapter =
        new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearList);
    yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    yearSpinner.setAdapter(yearAdapter);
    // Preselects the current year without animation. indexOf always finds it because the loop
    // includes it; for current year Y its index is Y - 1900 + 1, since "Any" sits at index 0.
    yearSpinner.setSelection(yearList.indexOf(String.valueOf(year)), false);

    // Create rating filter spinner as customize filter
    List<String> ratingList = new ArrayList<>(10);
    ratingList.add("Any");
    for (int i = 1; i <= 10; i++) {
      ratingList.add(String.valueOf(i));
    }
    ArrayAdapter<String> ratingAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ratingList);
    ratingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    ratingSpinner.setAdapter(ratingAdapter);

    // Create sort filter spinner as customize filter
    String[] sortArray = {"Popularity", "Rating", "Release Date", "Title"};
    ArrayAdapter<String> sortByAdapter =
        new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sortArray);
    sortByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    sortBySpinner.setAdapter(sortByAdapter);

    // Set listener with a short delay
    new Handler().postDelayed(() -> {
      genreSpinner.setOnItemSelectedListener(this);
      yearSpinner.setOnItemSelectedListener(this);
      ratingSpinner.setOnItemSelectedListener(this);
      sortBySpinner.setOnItemSelectedListener(this);
    }, 100);
  }

  /**
   * Does nothing, so the filters already applied stay in effect.
   */
  @Override public void onNothingSelected(AdapterView<?> parent) {

  }

  /**
   * Ignores which spinner changed and builds the whole query from the current selection of all
   * four. Example: genre "Any", year "Any", rating "7", sort "Rating" gives genreIds null, year 0,
   * rating 7.0 and sortBy "vote_average.desc".
   */
  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    Genre genre = (Genre) genreSpinner.getSelectedItem();
    List<Long> genreIds =
        genre != null && genre.id > 0 ? Collections.singletonList(Long.valueOf(genre.id)) : null;
    // "Any" becomes 0; every other entry is a run of digits, so parseInt succeeds.
    int year = !yearSpinner.getSelectedItem().toString().equalsIgnoreCase("Any")
        ? Integer.parseInt((String) yearSpinner.getSelectedItem()) : 0;
    String ratingStr = (String) ratingSpinner.getSelectedItem();
    double rating = ratingStr != null && !ratingStr.equalsIgnoreCase("Any") ?
        Double.parseDouble(ratingStr) : 0;
    String sortByStr = (String) sortBySpinner.getSelectedItem();
    String sortBy;
    // The default case covers "Popularity" and any label not matched above.
    switch (sortByStr.toLowerCase()) {
      case "rating":
        sortBy = "vote_average.desc";
        break;
      case "release date":
        sortBy = "release_date.desc";
        break;
      case "title":
        sortBy = "original_title.asc";
        break;
      default:
        sortBy = "popularity.desc";
    }

    // The fragment always asks for page 1, so any filter change starts the list again from its
    // first page.
    discoverFragment.processFilterChange(genreIds, year, rating, sortBy);
  }
}

/*
 * A movie list fragment whose first query travels in its argument bundle. newInstance packs the
 * genre ids, year, rating and sort key. onCreate unpacks them, turns the genre array into a list
 * and passes everything to the injected presenter before calling onCreated. Later filter changes
 * skip the bundle and go straight to the presenter through processFilterChange, always for page 1.
 */
package com.ixridor.movievilla.ui.discover;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.core.Preconditions;
import com.ixridor.core.util.ObjectUtils;
import com.ixridor.movievilla.ui.movies.MoviesFragment;

import java.util.Arrays;
import java.util.List;

public class DiscoverFragment extends MoviesFragment<DiscoverPresenter> {

  private static final String ARG_GENRE_IDS = "ARG_GENRE_IDS";
  private static final String ARG_YEAR = "ARG_YEAR";
  private static final String ARG_RATING = "ARG_RATING";
  private static final String ARG_SORT_BY = "ARG_SORT_BY";

  @NonNull public static DiscoverFragment newInstance(@Nullable long[] with_genres, int year,
      double rating, @NonNull String sort_by) {
    DiscoverFragment fragment = new DiscoverFragment();
    Bundle args = new Bundle();
    // A null array is stored as it is; onCreate treats null and an empty array the same way, as
    // "no genre filter".
    args.putLongArray(ARG_GENRE_IDS, with_genres);
    args.putInt(ARG_YEAR, year);
    args.putDouble(ARG_RATING, rating);
    args.putString(ARG_SORT_BY, sort_by);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, because getMvpPresenter and getAdapter below use the injected
    // presenter and adapter.
    fragmentComponent().inject(this);

    // Fragment must render with parameters
    Bundle args = Preconditions.checkNotNull(getArguments(),
        "Arguments could not be null. Use newInstance method instead to initialize fragment.");

    // Read the discover parameters from the arguments
    long[] genreIds = args.getLongArray(ARG_GENRE_IDS);
    // Boxes the long[] into a List through ObjectUtils. An empty array also becomes null, so the
    // presenter receives a single form for "no genre".
    List<Long> genre_ids = genreIds != null && genreIds.length > 0 ?
        Arrays.asList(ObjectUtils.transformLongArray(genreIds)) : null;
    int year = args.getInt(ARG_YEAR);
    double rating = args.getDouble(ARG_RATING);
    // If the sort key is missing, it reads as an empty string instead of null.
    String sort_by = args.getString(ARG_SORT_BY, "");

    // Initialize presenter with search parameters
    getMvpPresenter().setDiscoverParams(genre_ids, year, rating, sort_by);

    getAdapter().setExtraTextType(1);

    onCreated(savedInstanceState);
  }

  /**
   * Trigger movie filtering according to new selection
   *
   * @param genre_ids filter genre selection
   * @param year filter year selection
   * @param rating filter rating selection
   * @param sort_by sort order selection
   */
  void processFilterChange(@Nullable List<Long> genre_ids, int year, double rating,
      @NonNull String sort_by) {
    // Passing page 1 makes the presenter replace the shown list instead of appending to it.
    getMvpPresenter().getMovies(genre_ids, year, rating, sort_by, 1);
  }
}

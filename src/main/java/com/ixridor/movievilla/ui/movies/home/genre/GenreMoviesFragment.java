/*
 * Shows the movie list for one genre. newInstance stores the genre id in the arguments. onCreate
 * injects the presenter and adapter, reads the id back, hands it to the presenter and only then
 * calls onCreated. A fragment built with the no-argument constructor has no arguments, so it fails
 * the null check in onCreate.
 */
package com.ixridor.movievilla.ui.movies.home.genre;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.core.Preconditions;
import com.ixridor.movievilla.ui.movies.MoviesFragment;

public class GenreMoviesFragment extends MoviesFragment<GenreMoviesPresenter> {

  private static final String ARG_GENRE_ID = "ARG_GENRE_ID";

  @NonNull
  public static GenreMoviesFragment newInstance(long genreId) {
    GenreMoviesFragment fragment = new GenreMoviesFragment();
    Bundle args = new Bundle();
    args.putLong(ARG_GENRE_ID, genreId);
    fragment.setArguments(args);
    return fragment;
  }

  //////////////////////////////////////////////////////
  // Lifecycle Methods
  //////////////////////////////////////////////////////

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before the presenter and adapter are used below, because both are set by injection.
    fragmentComponent().inject(this);

    // A missing key reads as 0L, so an absent id and an explicit 0 both fail the check that
    // follows.
    long genreId =
        Preconditions.checkNotNull(getArguments(),
            "Arguments could not be null. Use newInstance method instead to initialize fragment.")
            .getLong(ARG_GENRE_ID, 0L);
    Preconditions.checkArgument(genreId != 0L,
        "Argument {%s} is either not found or has invalid value.Use newInstance method instead to initialize fragment.",
        ARG_GENRE_ID);
    getMvpPresenter().setGenreId(genreId);

    getAdapter().setExtraTextType(1);

    onCreated(savedInstanceState);
  }

}

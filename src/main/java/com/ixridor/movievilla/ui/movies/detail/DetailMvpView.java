/*
 * Declares the two callbacks a movie detail screen receives: the full movie, which is never null,
 * and separately fetched OMDb data.
 */
package com.ixridor.movievilla.ui.movies.detail;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.OmdbMovie;
import com.ixridor.mvp.ui.MvpView;

public interface DetailMvpView extends MvpView {
  void showMovieDetail(@NonNull Movie movie);
  void showOmdbDetail(OmdbMovie omdbMovie);
}

/*
 * Loads pages of movies for one genre and sort order from the repository on the background
 * scheduler and delivers them to the view on the main thread. setGenreId must be called before the
 * first load, since genreId stays 0 until then. setSortBy changes the order and restarts from page
 * 1.
 */
package com.ixridor.movievilla.ui.movies.home.genre;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class GenreMoviesPresenter extends AbsMoviesPresenter {

  long genreId;
  String sortBy = "popularity.desc";

  @Inject
  public GenreMoviesPresenter(@NonNull TmdbRepository tmdbRepository) {
    super(tmdbRepository);
  }

  public void setGenreId(long genreId) {
    this.genreId = genreId;
  }

  public void setSortBy(String sortBy) {
    this.sortBy = sortBy;
    getMovies(1);
  }

  @Override protected void getMovies(int page) {
    this.page = page;

    addWithPresenterState(
        () -> repository.getMoviesByGenre(genreId, page, sortBy)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread()),
        (moviesMvpView, result) -> {
          // Uses the captured page argument: page 1 goes to showMovies and any later page goes to
          // showMoreMovies, so a list re-sorted by setSortBy arrives through showMovies.
          if (page == 1) {
            moviesMvpView.showMovies(result);
          } else {
            moviesMvpView.showMoreMovies(result);
          }
        },
        (moviesMvpView, throwable) -> showGenericError(moviesMvpView, throwable));
  }
}

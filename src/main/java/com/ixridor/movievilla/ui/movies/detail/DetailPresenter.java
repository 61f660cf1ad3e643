/*
 * Loads one movie through TmdbRepository on a background scheduler and hands it to the view on the
 * main thread, optionally followed by an OMDb lookup keyed by the movie's imdbId. Setting the lazy
 * flag before the movie arrives makes the movie callback start that lookup once. The last loaded
 * movie and its id are kept so retry can repeat the same request.
 */
package com.ixridor.movievilla.ui.movies.detail;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class DetailPresenter extends BasePresenter<DetailMvpView> {
  @NonNull private final TmdbRepository repository;
  private Movie movie;
  private long movieId;
  /**
   * When true, the next movie emission starts getOmdbMovie and resets the flag, so each setting
   * causes at most one lookup.
   */
  private boolean lazyOmdb;
  public boolean hasFullMovieData = false;
  public int imageCount;
  public int videoCount;

  @Inject public DetailPresenter(@NonNull TmdbRepository repository) {
    this.repository = repository;
  }

  public void getMovie(long movieId) {
    this.movieId = movieId;

    // Failures of this load go to showGenericError, while errors from the OMDb call below are only
    // logged.
    addWithPresenterState(
        () -> repository.getMovie(movieId, true)
            .subscribeOn(RxSchedulers.background())
            .doOnNext(movie -> {
              // This step runs before observeOn, on the background scheduler, so movie and
              // hasFullMovieData are written off the main thread.
              this.movie = movie;
              hasFullMovieData = true;
              if (lazyOmdb) {
                lazyOmdb = false;
                getOmdbMovie(movie.imdbId);
              }
            })
            .observeOn(RxSchedulers.mainThread()), DetailMvpView::showMovieDetail, this::showGenericError);
  }

  public Movie getMovie() {
    return movie;
  }

  public void setLazyOmdb(boolean b) {
    lazyOmdb = b;
  }

  public void getOmdbMovie(String imdbId) {
    add(() -> repository.getOmdbMovie(imdbId)
        .subscribeOn(RxSchedulers.background())
        .observeOn(RxSchedulers.mainThread()), DetailMvpView::showOmdbDetail, (view, e) -> Timber.e(e));
  }

  @Override protected void retry() {
    // Repeats the load with the id from the last getMovie call; before any such call the id is 0.
    getMovie(movieId);
  }
}

/*
 * Holds the current discover query and loads pages of movies for it. setDiscoverParams only stores
 * the parameters. The five-argument getMovies stores them, cancels any running request and
 * subscribes to the repository on a background scheduler, with results delivered on the main
 * thread. Page 1 replaces the list and later pages are appended. The page and retry hooks reuse
 * the stored query, so paging further or retrying keeps the last filters.
 */
package com.ixridor.movievilla.ui.discover;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for {@link DiscoverFragment}.
 */
@ConfigPersistent public class DiscoverPresenter extends AbsMoviesPresenter {

  /**
   * The last query, read by getMovies(int) and retry. A null genreIds and a year or rating of 0
   * carry the activity's "Any" choices.
   */
  private List<Long> genreIds;
  private int year;
  private double rating;
  private String sortBy;
  /**
   * The request still running, if any. A newer one replaces it, so that an answer to an older
   * query never lands on the list after the newer one.
   */
  @Nullable private Disposable request;

  @Inject DiscoverPresenter(@NonNull TmdbRepository repository) {
    super(repository);
  }

  void setDiscoverParams(@Nullable List<Long> genreIds, int year, double rating,
      @NonNull String sortBy) {
    this.genreIds = genreIds;
    this.year = year;
    this.rating = rating;
    this.sortBy = sortBy;
  }

  public void getMovies(@Nullable List<Long> genreIds, int year, double rating,
      @NonNull String sortBy, final int page) {
    this.genreIds = genreIds;
    this.year = year;
    this.rating = rating;
    this.sortBy = sortBy;
    // Stores the page so that retry asks for the same page again.
    this.page = page;

    final Observable<Result<Movie>> observable =
        repository.getDiscoverMovies(genreIds, year, rating, sortBy, page);

    if (request != null) {
      request.dispose();
    }
    // page is a final parameter captured by the lambda, so each response is routed by the page it
    // was requested for, not by a later value of the field.
    request = addWithPresenterState(
        () -> observable.subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.mainThread()),
        (view, result) -> {
          if (page == 1) {
            view.showMovies(result);
          } else {
            view.showMoreMovies(result);
          }
        }, (view, e) -> showGenericError(view, e));
  }

  /**
   * Paging requests reuse the stored filters and change only the page number.
   */
  @Override protected void getMovies(int page) {
    getMovies(genreIds, year, rating, sortBy, page);
  }

  /**
   * Repeats the last requested page with the stored filters.
   */
  @Override protected void retry() {
    getMovies(genreIds, year, rating, sortBy, page);
  }
}

/*
 * Loads a movie's similar movies page by page from TmdbRepository and hands each result to the
 * view. setMovieId must be called before getMovies, and the last requested page is kept so retry
 * can repeat it.
 */
package com.ixridor.movievilla.ui.movies.detail.related;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class RelatedPresenter extends AbsMoviesPresenter {
  private long movieId;
  private int page;

  @Inject
  public RelatedPresenter(TmdbRepository repository) {
    super(repository);
  }

  public void setMovieId(long movieId) {
    this.movieId = movieId;
  }

  @Override
  protected void getMovies(int page) {
    // 0 is the field's default, so this catches a presenter whose movie id was never set.
    if (movieId == 0) {
      throw new RuntimeException("Please first init presenter with "
          + "setMovieId(int) method then use getMovies(int) method.");
    }

    this.page = page;

    // The request runs on the background scheduler and its result arrives on the main thread;
    // failures go to showGenericError.
    addWithPresenterState(
        () -> repository.getSimilarMovies(movieId, page)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread()),
        (view, movies) -> {
          // Page 1 replaces the shown list through showMovies, and later pages go to
          // showMoreMovies.
          if (page == 1) {
            view.showMovies(movies);
          } else {
            view.showMoreMovies(movies);
          }
        }, this::showGenericError);
  }

  @Override
  protected void retry() {
    getMovies(page);
  }
}

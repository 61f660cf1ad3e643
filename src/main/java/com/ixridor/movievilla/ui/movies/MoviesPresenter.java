/*
 * Loads now-playing movies one page at a time from the repository and routes the results to the
 * view. The request runs on a background scheduler and is delivered on the main thread through
 * addWithPresenterState. Page 1 replaces the list and any other page appends, while errors go to
 * the generic error display.
 */
package com.ixridor.movievilla.ui.movies;

import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

@ConfigPersistent
public class MoviesPresenter extends AbsMoviesPresenter {

    @Inject
    public MoviesPresenter(final TmdbRepository repository) {
        super(repository);
    }

    @Override
    protected void getMovies(int page) {
        // Stored before the request, so retry() repeats this page if it fails.
        this.page = page;
        Observable<Result<Movie>> observable = repository.getNowPlaying(page);
        addWithPresenterState(() -> observable
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (mvpView, movies) -> {
                    if (page == 1)
                        mvpView.showMovies(movies);
                    else
                        mvpView.showMoreMovies(movies);
                },
                (mvpView, throwable) -> showGenericError(mvpView, throwable)
        );
    }

}

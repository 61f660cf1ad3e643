/*
 * Loads now-playing movies page by page. It records the page, fetches from the repository in the
 * background and delivers on the main thread. Page 1 goes to showMovies, any other page to
 * showMoreMovies, and errors go to the generic error handler.
 */
package com.ixridor.movievilla.ui.movies.home.recommended;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class RecommendedMoviesPresenter extends AbsMoviesPresenter {
    @Inject
    public RecommendedMoviesPresenter(@NonNull TmdbRepository repository) {
        super(repository);
    }

    @Override
    protected void getMovies(final int page) {
        // Recorded first so the base presenter knows the page currently in flight.
        this.page = page;
        addWithPresenterState(() ->
                        repository.getNowPlaying(page)
                                .subscribeOn(RxSchedulers.background())
                                .observeOn(RxSchedulers.mainThread()),
                (view, movies) -> {
                    if (page == 1) {
                        view.showMovies(movies);
                    } else {
                        view.showMoreMovies(movies);
                    }
                }, (view, throwable) -> showGenericError(view, throwable));
    }
}

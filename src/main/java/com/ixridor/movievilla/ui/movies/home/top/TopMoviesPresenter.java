/*
 * Loads top-rated movies one page at a time from TmdbRepository and hands them to the view. The
 * request runs on the background scheduler, results arrive on the main thread, and failures go to
 * showGenericError.
 */
package com.ixridor.movievilla.ui.movies.home.top;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class TopMoviesPresenter extends AbsMoviesPresenter {

    @Inject
    public TopMoviesPresenter(@NonNull TmdbRepository repository) {
        super(repository);
    }


    @Override
    protected void getMovies(int page) {

        this.page = page;

        addWithPresenterState(() -> repository.getTopRated(page)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (view, result) -> {
                    // The lambda reads the page parameter, not the field, so page 1 goes to
                    // showMovies and page 3 goes to showMoreMovies, even if the field has changed
                    // since.
                    if (page == 1)
                        view.showMovies(result);
                    else
                        view.showMoreMovies(result);
                }, (view, e) -> showGenericError(view, e));
    }

}

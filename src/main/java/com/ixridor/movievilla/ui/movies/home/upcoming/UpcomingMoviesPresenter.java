/*
 * Loads upcoming movies page by page from TmdbRepository in a configurable sort order. Results are
 * delivered on the main thread, with page 1 going to showMovies and later pages to showMoreMovies.
 */
package com.ixridor.movievilla.ui.movies.home.upcoming;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class UpcomingMoviesPresenter extends AbsMoviesPresenter {
    /**
     * Starts from the last sort saved in AppPrefs. setSortBy changes only this in-memory copy, so
     * callers must persist a new sort themselves.
     */
    private String sortBy;

    @Inject
    public UpcomingMoviesPresenter(@NonNull TmdbRepository repository) {
        super(repository);
        sortBy = AppPrefs.get().getUpcomingLastSort();
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    protected void getMovies(int page) {
        this.page = page;

        // sortBy is read when the supplier runs, not when getMovies is called, while page is the
        // captured parameter.
        addWithPresenterState(() -> repository.getUpcoming(sortBy, page)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (view, result) -> {
                    if (page == 1)
                        view.showMovies(result);
                    else
                        view.showMoreMovies(result);
                }, (view, e) -> showGenericError(view, e));
    }
}

/*
 * Base for movie list presenters: it keeps the repository and the last requested page, so retry()
 * asks the subclass's getMovies for that same page again.
 */
package com.ixridor.movievilla.ui.movies;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;

public abstract class AbsMoviesPresenter extends BasePresenter<MoviesMvpView> {

    protected final TmdbRepository repository;
    /**
     * Set by subclasses when a page is requested, so retry() knows which page to ask for again.
     */
    protected int page;

    public AbsMoviesPresenter(@NonNull final TmdbRepository repository) {
        this.repository = repository;
    }

    @Override
    protected void retry() {
        getMovies(page);
    }

    protected abstract void getMovies(int page);

}

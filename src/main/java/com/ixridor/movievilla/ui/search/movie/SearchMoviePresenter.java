/*
 * Holds the current query and page and fetches matching movies from the repository. search(String)
 * starts at page 1, getMore(int) moves to a given page of the same query, and retry repeats the
 * last request. Each fetch runs on the background scheduler and delivers to showSearchResult, or
 * to the generic error handler, on the main thread.
 */
package com.ixridor.movievilla.ui.search.movie;

import androidx.annotation.NonNull;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class SearchMoviePresenter extends BasePresenter<SearchMovieMvpView> {

    private final TmdbRepository repository;

    private String query;
    /**
     * One-based page number; search(String) resets it to 1.
     */
    private int page;

    @Inject
    public SearchMoviePresenter(TmdbRepository repository) {
        this.repository = repository;
    }

    public void search(@NonNull String query) {
        this.query = query;
        page = 1;
        search();
    }

    public void getMore(int page) {
        if (StringUtils.isBlank(query)) {
            // Calling getMore before any non-blank search throws instead of fetching.
            throw new RuntimeException("Call search(String) method first to use getMore(int)!");
        }

        this.page = page;
        search();
    }

    private void search() {
        // A blank query sends no request, so search("") only records the query and page.
        if (!StringUtils.isBlank(query)) {
            // The request is passed as a supplier together with the view callback and the error
            // handler.
            addWithPresenterState(() -> repository.searchMovie(query, page)
                            .subscribeOn(RxSchedulers.background())
                            .observeOn(RxSchedulers.mainThread()),
                    SearchMovieMvpView::showSearchResult,
                    this::showGenericError);
        }
    }

    @Override
    protected void retry() {
        search();
    }
}

/*
 * Runs people searches against the repository and delivers each page to the view. search(String)
 * stores the query and restarts at page 1, getMore changes only the page, and retry repeats the
 * last request. All three go through one private search, which fetches on a background scheduler
 * and delivers on the main thread. The config-persistent scope lets one instance keep its query
 * and page when the view is recreated.
 */
package com.ixridor.movievilla.ui.search.people;

import androidx.annotation.NonNull;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class SearchPeoplePresenter
        extends BasePresenter<SearchPeopleMvpView> {

    private final TmdbRepository repository;

    private String query;
    private int page;

    @Inject
    public SearchPeoplePresenter(TmdbRepository repository) {
        this.repository = repository;
    }

    public void search(@NonNull String query) {
        this.query = query;
        page = 1;
        search();
    }

    public void getMore(int page) {
        // Paging needs a stored query, so calling getMore before any non-blank search throws
        // instead of fetching.
        if (StringUtils.isBlank(query)) {
            throw new RuntimeException("Call search(String) method first to use getMore(int)!");
        }
        this.page = page;
        search();
    }

    private void search() {
        // A blank query fetches nothing; search("") is one such call.
        if (StringUtils.isBlank(query)) return;

        final SearchPeoplePresenter presenter = this;
        // Successful results go to the view's callback, and errors go to the shared generic error
        // display.
        addWithPresenterState(
                () -> repository.searchPeople(query, page)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                SearchPeopleMvpView::showSearchResult,
                (view, e) -> presenter.showGenericError(view, e)
        );
    }

    @Override
    protected void retry() {
        search();
    }
}

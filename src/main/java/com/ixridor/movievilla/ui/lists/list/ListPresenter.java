/*
 * Fetches the signed-in user's lists from CinephilesRepository and passes them to the view through
 * showLists. Failures go to the base class's generic error display, and retry runs the same fetch
 * again.
 */
package com.ixridor.movievilla.ui.lists.list;

import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Loads the signed-in user's lists from the backend.
 */
@ConfigPersistent
public class ListPresenter extends BasePresenter<ListMvpView> {

    private final CinephilesRepository repository;

    @Inject
    public ListPresenter(CinephilesRepository repository) {
        this.repository = repository;
    }

    public void getLists() {
        // The repository call runs on the background scheduler and the result is delivered on the
        // main thread, so showLists can update views directly. The lambda builds a new request
        // each time getLists is called.
        addWithPresenterState(
                () -> repository.getLists()
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                ListMvpView::showLists,
                (view, throwable) -> showGenericError(view, throwable));
    }

    @Override
    protected void retry() {
        // getLists takes no arguments, so retry needs no saved state.
        getLists();
    }
}

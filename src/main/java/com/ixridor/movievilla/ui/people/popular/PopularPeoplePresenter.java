/*
 * Loads popular people one page at a time from the repository on a background scheduler and
 * delivers results on the main thread. It remembers the last requested page so retry repeats that
 * request. Page 1 or lower goes to showPopularPeople, any higher page goes to
 * showMorePopularPeople, and errors go to showGenericError.
 */
package com.ixridor.movievilla.ui.people.popular;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

public class PopularPeoplePresenter extends BasePresenter<PopularPeopleMvpView> {
    private TmdbRepository repository;

    /**
     * Last requested page, stored before the request starts so a failed load can be repeated.
     */
    private int page;

    @Inject
    public PopularPeoplePresenter(TmdbRepository repository) {
        this.repository = repository;
    }

    public void getPopularPeople() {
        getPopularPeople(1);
    }

    public void getPopularPeople(int page) {
        this.page = page;

        // The request is passed as a supplier together with success and error callbacks, each of
        // which receives the view.
        addWithPresenterState(() -> repository.getPopularPeople(page)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (view, peoples) -> {
                    // The page captured here is the one this request used, not the field, so a
                    // later request cannot change the routing.
                    if (page <= 1) {
                        view.showPopularPeople(peoples);
                    } else {
                        view.showMorePopularPeople(peoples);
                    }
                },
                (view, throwable) -> showGenericError(view, throwable));
    }

    @Override
    protected void retry() {
        getPopularPeople(page);
    }
}

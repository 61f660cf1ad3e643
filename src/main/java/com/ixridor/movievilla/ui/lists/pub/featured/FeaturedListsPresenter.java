/*
 * Loads one page of featured public lists from the repository on a background scheduler and
 * delivers the result to the attached view on the main thread. Page 1 replaces the lists shown and
 * any other page appends to them. An unsuccessful result reports its message, and a thrown error
 * goes to the generic error handler.
 */
package com.ixridor.movievilla.ui.lists.pub.featured;

import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.lists.pub.AbsPublicListPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Featured list presenter.
 */
@ConfigPersistent
public class FeaturedListsPresenter extends AbsPublicListPresenter {

    @Inject
    FeaturedListsPresenter(CinephilesRepository repository) {
        super(repository);
    }

    @Override
    protected void getLists(int page) {
        // Stores the requested page in the inherited field before the request starts.
        this.page = page;

        addWithPresenterState(() -> repository.getFeaturedPublicLists(page)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread())
                , (view, result) -> {
                    if (result.status) {
                        // Example: a successful page 1 calls showLists, while page 2 calls
                        // showMoreLists with the new items.
                        if (page == 1)
                            view.showLists(result.data);
                        else
                            view.showMoreLists(result.data);
                    } else {
                        view.onError(result.message, null);
                    }
                }, (view, e) -> showGenericError(view, e));
    }
}

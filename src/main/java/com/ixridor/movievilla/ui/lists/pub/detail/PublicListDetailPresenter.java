/*
 * Loads a public list's full detail from CinephilesRepository on a background scheduler and
 * delivers it to the view on the main thread. Failures are routed to showGenericError. The last
 * requested id is kept so that retry can repeat the same request.
 */
package com.ixridor.movievilla.ui.lists.pub.detail;

import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

public class PublicListDetailPresenter
        extends BasePresenter<PublicListDetailMvpView> {
    private final CinephilesRepository repository;
    /**
     * Zero until getListDetail first runs; retry reuses whatever value was stored last.
     */
    private long id;

    @Inject
    public PublicListDetailPresenter(CinephilesRepository repository) {
        this.repository = repository;
    }

    public void getListDetail(long id) {
        this.id = id;
        // The source is passed as a supplier, so the repository call is made only when
        // addWithPresenterState subscribes. observeOn keeps showData on the main thread.
        addWithPresenterState(
                () -> repository.getPublicListDetail(id)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                PublicListDetailMvpView::showData,
                (view, e) -> showGenericError(view, e));
    }

    @Override
    protected void retry() {
        // Repeats the request for the id stored by the last getListDetail call.
        getListDetail(id);
    }
}

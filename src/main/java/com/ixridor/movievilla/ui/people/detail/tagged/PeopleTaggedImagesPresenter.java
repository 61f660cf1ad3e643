/*
 * Loads a person's tagged images from the repository and passes them to the view. getImages
 * records the id so that retry can repeat the same request. It builds the stream so the work runs
 * on the background scheduler and results and errors arrive on the main thread. Success goes to
 * showImages and failure to the generic error display.
 */
package com.ixridor.movievilla.ui.people.detail.tagged;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class PeopleTaggedImagesPresenter extends BasePresenter<PeopleTaggedImagesMvpView> {

    private final TmdbRepository repository;

    // state
    private long peopleId;

    @Inject
    public PeopleTaggedImagesPresenter(TmdbRepository repository) {
        this.repository = repository;
    }

    public void getImages(long peopleId) {
        this.peopleId = peopleId;

        addWithPresenterState(() -> repository.getPeopleTaggedImages(peopleId)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                PeopleTaggedImagesMvpView::showImages,
                (view, error) -> showGenericError(view, error));
    }

    @Override
    protected void retry() {
        getImages(peopleId);
    }
}

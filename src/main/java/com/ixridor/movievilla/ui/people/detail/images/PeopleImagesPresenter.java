/*
 * Loads a person's own images for the thumbnail strip. getImages stores the id so retry can repeat
 * the request. It fetches on a background scheduler and delivers on the main thread, sending the
 * list to showImages or errors to showGenericError.
 */
package com.ixridor.movievilla.ui.people.detail.images;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class PeopleImagesPresenter extends BasePresenter<PeopleImagesMvpView> {

	private final TmdbRepository repository;
	private long peopleId;

	@Inject
	public PeopleImagesPresenter(TmdbRepository repository) {
		this.repository = repository;
	}

	public void getImages(long peopleId) {
		this.peopleId = peopleId;
		addWithPresenterState(() -> repository.getPeopleImages(peopleId)
				.subscribeOn(RxSchedulers.background())
				.observeOn(RxSchedulers.mainThread()), PeopleImagesMvpView::showImages,
				(view, e) -> showGenericError(view, e));
	}

	@Override
	protected void retry() {
		getImages(peopleId);
	}
}

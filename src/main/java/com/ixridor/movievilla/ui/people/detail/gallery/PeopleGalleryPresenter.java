/*
 * Loads a person's images for the gallery activity, choosing own or tagged images by a flag the
 * activity sets before calling getImages. getImages stores the id so retry can repeat the same
 * request. It runs the repository call on a background scheduler, receives the result on the main
 * thread, and routes the list to the matching view callback or errors to showGenericError.
 */
package com.ixridor.movievilla.ui.people.detail.gallery;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class PeopleGalleryPresenter extends BasePresenter<PeopleGalleryMvpView> {

	private final TmdbRepository repository;
	/**
	 * Defaults to own images. setTaggedImages must run before getImages because the flag is read
	 * at call time.
	 */
	private boolean isTaggedImages = false;
	private long peopleId;

	@Inject
	public PeopleGalleryPresenter(TmdbRepository repository) {
		this.repository = repository;
	}

	public void setTaggedImages(boolean taggedImages) {
		isTaggedImages = taggedImages;
	}

	public void getImages(long peopleId) {
		this.peopleId = peopleId;
		if (isTaggedImages) {
			addWithPresenterState(() -> repository.getPeopleTaggedImages(peopleId)
					.subscribeOn(RxSchedulers.background())
					.observeOn(RxSchedulers.mainThread()), PeopleGalleryMvpView::showTaggedImages,
					(view, e) -> showGenericError(view, e));
		} else {
			addWithPresenterState(() -> repository.getPeopleImages(peopleId)
					.subscribeOn(RxSchedulers.background())
					.observeOn(RxSchedulers.mainThread()), PeopleGalleryMvpView::showImages,
					(view, e) -> showGenericError(view, e));
		}
	}

	@Override
	protected void retry() {
		getImages(peopleId);
	}
}

/*
 * Fills the activity's @Inject presenter field. On each call, injectMembers takes one presenter
 * from the provider and stores it through injectPresenter. That setter writes the package-private
 * field directly, so it must stay in the activity's package.
 */
package com.ixridor.movievilla.ui.people.detail.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleGalleryActivity_MembersInjector implements MembersInjector<PeopleGalleryActivity> {
	private final Provider<PeopleGalleryPresenter> presenterProvider;

	public PeopleGalleryActivity_MembersInjector(Provider<PeopleGalleryPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PeopleGalleryActivity> create(Provider<PeopleGalleryPresenter> presenterProvider) {
		return new PeopleGalleryActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(PeopleGalleryActivity instance) {
		// Each injection calls get() again, so whether instances are shared depends on the
		// provider.
		injectPresenter(instance, presenterProvider.get());
	}

	public static void injectPresenter(PeopleGalleryActivity instance, PeopleGalleryPresenter presenter) {
		instance.presenter = presenter;
	}
}

/*
 * Fills the fragment's @Inject presenter and adapter fields. On each call, injectMembers pulls one
 * of each from its provider, presenter first. It stores them through static setters that write the
 * package-private fields directly. The fragment's onCreate runs injection before it touches either
 * field.
 */
package com.ixridor.movievilla.ui.people.detail.images;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleImagesFragment_MembersInjector implements MembersInjector<PeopleImagesFragment> {
	private final Provider<PeopleImagesPresenter> presenterProvider;
	private final Provider<PeopleImagesAdapter> adapterProvider;

	public PeopleImagesFragment_MembersInjector(Provider<PeopleImagesPresenter> presenterProvider, Provider<PeopleImagesAdapter> adapterProvider) {
		this.presenterProvider = presenterProvider;
		this.adapterProvider = adapterProvider;
	}

	public static MembersInjector<PeopleImagesFragment> create(Provider<PeopleImagesPresenter> presenterProvider, Provider<PeopleImagesAdapter> adapterProvider) {
		return new PeopleImagesFragment_MembersInjector(presenterProvider, adapterProvider);
	}

	@Override
	public void injectMembers(PeopleImagesFragment instance) {
		injectPresenter(instance, presenterProvider.get());
		// The adapter comes from its own provider, independent of the presenter.
		injectAdapter(instance, adapterProvider.get());
	}

	public static void injectPresenter(PeopleImagesFragment instance, PeopleImagesPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectAdapter(PeopleImagesFragment instance, PeopleImagesAdapter adapter) {
		instance.adapter = adapter;
	}
}

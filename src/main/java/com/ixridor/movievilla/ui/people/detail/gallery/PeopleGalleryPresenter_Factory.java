/*
 * Builds gallery presenters for injection. get() pulls a repository from the provider and
 * constructs a new presenter on each call. newInstance does the same from a repository already in
 * hand.
 */
package com.ixridor.movievilla.ui.people.detail.gallery;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleGalleryPresenter_Factory implements Factory<PeopleGalleryPresenter> {
	private final Provider<TmdbRepository> moviesRepositoryProvider;

	public PeopleGalleryPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
		this.moviesRepositoryProvider = moviesRepositoryProvider;
	}

	@Override
	public PeopleGalleryPresenter get() {
		// A new presenter on every call; this class itself keeps no instance.
		return new PeopleGalleryPresenter(moviesRepositoryProvider.get());
	}

	public static PeopleGalleryPresenter_Factory create(Provider<TmdbRepository> moviesRepositoryProvider) {
		return new PeopleGalleryPresenter_Factory(moviesRepositoryProvider);
	}

	public static PeopleGalleryPresenter newInstance(TmdbRepository repository) {
		return new PeopleGalleryPresenter(repository);
	}
}

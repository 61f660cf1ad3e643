/*
 * Builds PeopleImagesPresenter objects for dependency injection: the factory keeps a repository
 * provider, and each get asks it for a TmdbRepository and wraps that in a new presenter.
 * newInstance skips the provider and takes the repository directly.
 */
package com.ixridor.movievilla.ui.people.detail.images;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleImagesPresenter_Factory implements Factory<PeopleImagesPresenter> {
    private final Provider<TmdbRepository> tmdbRepositoryProvider;

    public PeopleImagesPresenter_Factory(Provider<TmdbRepository> tmdbRepositoryProvider) {
        this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    }

    @Override
    public PeopleImagesPresenter get() {
        // Every call makes a new presenter; whether they share a repository depends only on what
        // the provider returns.
        return new PeopleImagesPresenter(this.tmdbRepositoryProvider.get());
    }

    public static PeopleImagesPresenter_Factory create(Provider<TmdbRepository> tmdbRepositoryProvider) {
        return new PeopleImagesPresenter_Factory(tmdbRepositoryProvider);
    }

    public static PeopleImagesPresenter newInstance(TmdbRepository tmdbRepository) {
        return new PeopleImagesPresenter(tmdbRepository);
    }
}

/*
 * Creates KnownForPresenter objects for injection. get asks the stored provider for a
 * TmdbRepository each time and builds a new presenter around it, while newInstance takes the
 * repository directly. create just wraps the constructor.
 */
package com.ixridor.movievilla.ui.people.detail.known;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnownForPresenter_Factory implements Factory<KnownForPresenter> {
    private final Provider<TmdbRepository> moviesRepositoryProvider;

    public KnownForPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
        this.moviesRepositoryProvider = moviesRepositoryProvider;
    }

    @Override
    public KnownForPresenter get() {
        return new KnownForPresenter(moviesRepositoryProvider.get());
    }

    public static KnownForPresenter_Factory create(Provider<TmdbRepository> moviesRepositoryProvider) {
        return new KnownForPresenter_Factory(moviesRepositoryProvider);
    }

    public static KnownForPresenter newInstance(TmdbRepository moviesRepository) {
        return new KnownForPresenter(moviesRepository);
    }
}

/*
 * Dagger factory that builds a TopMoviesPresenter from a repository provider.
 */
package com.ixridor.movievilla.ui.movies.home.top;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopMoviesPresenter_Factory implements Factory<TopMoviesPresenter> {
    private final Provider<TmdbRepository> moviesRepositoryProvider;

    public TopMoviesPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
        this.moviesRepositoryProvider = moviesRepositoryProvider;
    }

    /**
     * Each call takes a repository from the provider and constructs a new presenter, so any
     * single-instance behaviour has to come from the surrounding scope.
     */
    @Override
    public TopMoviesPresenter get() {
        return new TopMoviesPresenter(moviesRepositoryProvider.get());
    }

    public static TopMoviesPresenter_Factory create(Provider<TmdbRepository> moviesRepositoryProvider) {
        return new TopMoviesPresenter_Factory(moviesRepositoryProvider);
    }

    /**
     * Builds a presenter straight from a given repository, with no provider involved.
     */
    public static TopMoviesPresenter newInstance(TmdbRepository moviesRepository) {
        return new TopMoviesPresenter(moviesRepository);
    }
}

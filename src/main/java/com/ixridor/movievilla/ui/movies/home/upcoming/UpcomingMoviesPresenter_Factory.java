/*
 * Dagger factory that creates UpcomingMoviesPresenter instances from a repository provider.
 */
package com.ixridor.movievilla.ui.movies.home.upcoming;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpcomingMoviesPresenter_Factory implements Factory<UpcomingMoviesPresenter> {
    private final Provider<TmdbRepository> moviesRepositoryProvider;

    public UpcomingMoviesPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
        this.moviesRepositoryProvider = moviesRepositoryProvider;
    }

    /**
     * Each call pulls a repository and builds a new presenter, and the constructor reads the saved
     * sort from AppPrefs at that moment.
     */
    @Override
    public UpcomingMoviesPresenter get() {
        return new UpcomingMoviesPresenter(moviesRepositoryProvider.get());
    }

    public static UpcomingMoviesPresenter_Factory create(Provider<TmdbRepository> moviesRepositoryProvider) {
        return new UpcomingMoviesPresenter_Factory(moviesRepositoryProvider);
    }

    /**
     * Builds a presenter directly from the given repository, without any provider.
     */
    public static UpcomingMoviesPresenter newInstance(TmdbRepository moviesRepository) {
        return new UpcomingMoviesPresenter(moviesRepository);
    }
}

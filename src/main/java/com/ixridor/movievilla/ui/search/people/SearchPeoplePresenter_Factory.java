/*
 * Supplies presenters for injection. get takes a repository from its provider and passes it to the
 * presenter's constructor. The static newInstance builds a presenter directly from a given
 * repository.
 */
package com.ixridor.movievilla.ui.search.people;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPeoplePresenter_Factory implements Factory<SearchPeoplePresenter> {
    private final Provider<TmdbRepository> moviesRepositoryProvider;

    public SearchPeoplePresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
        this.moviesRepositoryProvider = moviesRepositoryProvider;
    }

    @Override
    public SearchPeoplePresenter get() {
        // Each call builds a new presenter with whatever repository the provider returns at that
        // moment.
        return newInstance(moviesRepositoryProvider.get());
    }

    public static SearchPeoplePresenter_Factory create(
            Provider<TmdbRepository> moviesRepositoryProvider) {
        return new SearchPeoplePresenter_Factory(moviesRepositoryProvider);
    }

    public static SearchPeoplePresenter newInstance(TmdbRepository moviesRepository) {
        return new SearchPeoplePresenter(moviesRepository);
    }
}

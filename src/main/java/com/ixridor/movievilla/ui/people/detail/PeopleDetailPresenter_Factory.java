/*
 * Builds presenters for Dagger. get asks the provider for a repository and builds a new presenter
 * on each call. create wraps a provider in a factory, and newInstance builds directly from a given
 * repository.
 */
package com.ixridor.movievilla.ui.people.detail;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleDetailPresenter_Factory implements Factory<PeopleDetailPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public PeopleDetailPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public PeopleDetailPresenter get() {
    return new PeopleDetailPresenter(moviesRepositoryProvider.get());
  }

  public static PeopleDetailPresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new PeopleDetailPresenter_Factory(moviesRepositoryProvider);
  }

  public static PeopleDetailPresenter newInstance(TmdbRepository repository) {
    return new PeopleDetailPresenter(repository);
  }
}

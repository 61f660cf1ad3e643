/*
 * Builds GenresPresenter instances for injection; each get() takes a TmdbRepository from the
 * stored provider and passes it to a new presenter.
 */
package com.ixridor.movievilla.ui.movies.home.genre.list;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenresPresenter_Factory implements Factory<GenresPresenter> {
  private final Provider<TmdbRepository> repositoryProvider;

  public GenresPresenter_Factory(Provider<TmdbRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GenresPresenter get() {
    // A new presenter is built on every call, with whatever repository the provider returns at
    // that moment.
    return newInstance(repositoryProvider.get());
  }

  public static GenresPresenter_Factory create(Provider<TmdbRepository> repositoryProvider) {
    return new GenresPresenter_Factory(repositoryProvider);
  }

  /**
   * Lets callers build a presenter directly from a repository without a provider.
   */
  public static GenresPresenter newInstance(TmdbRepository repository) {
    return new GenresPresenter(repository);
  }
}

/*
 * Builds DetailPresenter instances for Dagger. get asks the held provider for a TmdbRepository on
 * each call and passes it to a new presenter, so each call yields a distinct presenter. create
 * wraps a provider, and newInstance takes the repository directly without one.
 */
package com.ixridor.movievilla.ui.movies.detail;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenter_Factory implements Factory<DetailPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public DetailPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public DetailPresenter get() {
    return new DetailPresenter(moviesRepositoryProvider.get());
  }

  public static DetailPresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new DetailPresenter_Factory(moviesRepositoryProvider);
  }

  public static DetailPresenter newInstance(TmdbRepository moviesRepository) {
    return new DetailPresenter(moviesRepository);
  }
}

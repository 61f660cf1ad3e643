/*
 * Dagger factory that builds a RecommendedPresenter with a repository taken from a provider. get
 * asks the provider for a repository on each call and builds a new presenter through newInstance.
 * create only wraps the provider, and newInstance lets a caller that already holds a repository
 * skip the provider.
 */
package com.ixridor.movievilla.ui.movies.detail.recommended;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendedPresenter_Factory implements
    Factory<RecommendedPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public RecommendedPresenter_Factory(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public RecommendedPresenter get() {
    return newInstance(moviesRepositoryProvider.get());
  }

  public static RecommendedPresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new RecommendedPresenter_Factory(moviesRepositoryProvider);
  }

  public static RecommendedPresenter newInstance(TmdbRepository moviesRepository) {
    return new RecommendedPresenter(moviesRepository);
  }
}

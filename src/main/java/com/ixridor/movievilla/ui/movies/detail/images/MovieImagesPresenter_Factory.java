/*
 * Dagger factory that builds a MovieImagesPresenter with a repository taken from a provider. get
 * asks the provider for a repository on each call and builds a new presenter through newInstance.
 * create only wraps the provider, and newInstance lets a caller that already holds a repository
 * skip the provider.
 */
package com.ixridor.movievilla.ui.movies.detail.images;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieImagesPresenter_Factory implements
    Factory<MovieImagesPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public MovieImagesPresenter_Factory(
          Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public MovieImagesPresenter get() {
    return newInstance(moviesRepositoryProvider.get());
  }

  public static MovieImagesPresenter_Factory create(
          Provider<TmdbRepository> moviesRepositoryProvider) {
    return new MovieImagesPresenter_Factory(moviesRepositoryProvider);
  }

  public static MovieImagesPresenter newInstance(TmdbRepository moviesRepository) {
    return new MovieImagesPresenter(moviesRepository);
  }
}

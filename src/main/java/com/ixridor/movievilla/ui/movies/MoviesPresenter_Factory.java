/*
 * Builds MoviesPresenter instances for Dagger. get() asks the repository provider for a repository
 * on each call and constructs a new presenter with it; create() wraps a provider, and
 * newInstance() constructs directly from a given repository.
 */
package com.ixridor.movievilla.ui.movies;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviesPresenter_Factory implements Factory<MoviesPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public MoviesPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public MoviesPresenter get() {
    // A new presenter on each call; any reuse depends on the scope applied around this factory.
    return new MoviesPresenter(moviesRepositoryProvider.get());
  }

  public static MoviesPresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new MoviesPresenter_Factory(moviesRepositoryProvider);
  }

  public static MoviesPresenter newInstance(TmdbRepository moviesRepository) {
    return new MoviesPresenter(moviesRepository);
  }
}

/*
 * Builds RatedMoviesPresenter instances from a repository provider. get() asks the provider for a
 * repository on every call and constructs a new presenter each time, and newInstance builds one
 * directly from a repository the caller passes in.
 */
package com.ixridor.movievilla.ui.movies.home.rated;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatedMoviesPresenter_Factory implements Factory<RatedMoviesPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public RatedMoviesPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public RatedMoviesPresenter get() {
    return new RatedMoviesPresenter(moviesRepositoryProvider.get());
  }

  /**
   * Wraps the given provider without calling it; the repository is only requested when get() runs.
   */
  public static RatedMoviesPresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new RatedMoviesPresenter_Factory(moviesRepositoryProvider);
  }

  /** Proxies {@link RatedMoviesPresenter#RatedMoviesPresenter(TmdbRepository)}. */
  public static RatedMoviesPresenter newInstance(TmdbRepository tmdbRepository) {
    return new RatedMoviesPresenter(tmdbRepository);
  }
}

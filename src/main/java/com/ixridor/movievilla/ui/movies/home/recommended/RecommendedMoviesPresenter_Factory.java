/*
 * Supplies RecommendedMoviesPresenter instances. get() pulls a repository from the stored provider
 * and constructs a new presenter on every call. The static newInstance skips the provider and
 * takes the repository directly.
 */
package com.ixridor.movievilla.ui.movies.home.recommended;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendedMoviesPresenter_Factory implements Factory<RecommendedMoviesPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public RecommendedMoviesPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  /**
   * Two get() calls yield two distinct presenters; any sharing depends on the scope applied around
   * this factory.
   */
  @Override
  public RecommendedMoviesPresenter get() {
    return new RecommendedMoviesPresenter(moviesRepositoryProvider.get());
  }

  public static RecommendedMoviesPresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new RecommendedMoviesPresenter_Factory(moviesRepositoryProvider);
  }

  /** Proxies {@link RecommendedMoviesPresenter#RecommendedMoviesPresenter(TmdbRepository)}. */
  public static RecommendedMoviesPresenter newInstance(
      TmdbRepository tmdbRepository) {
    return new RecommendedMoviesPresenter(tmdbRepository);
  }
}

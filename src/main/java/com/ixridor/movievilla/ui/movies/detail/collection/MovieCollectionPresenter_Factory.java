/*
 * Builds MovieCollectionPresenter instances for injection: get asks the repository provider for a
 * TmdbRepository each time and wraps it in a new presenter, while newInstance takes the repository
 * directly without any provider.
 */
package com.ixridor.movievilla.ui.movies.detail.collection;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieCollectionPresenter_Factory implements Factory<MovieCollectionPresenter> {
  private final Provider<TmdbRepository> repositoryProvider;

  public MovieCollectionPresenter_Factory(Provider<TmdbRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MovieCollectionPresenter get() {
    // No caching here: two get calls yield two distinct presenters.
    return new MovieCollectionPresenter(repositoryProvider.get());
  }

  public static MovieCollectionPresenter_Factory create(
      Provider<TmdbRepository> repositoryProvider) {
    return new MovieCollectionPresenter_Factory(repositoryProvider);
  }

  /** Proxies {@link MovieCollectionPresenter#MovieCollectionPresenter(TmdbRepository)}. */
  public static MovieCollectionPresenter newInstance(TmdbRepository repository) {
    return new MovieCollectionPresenter(repository);
  }
}

/*
 * Builds DiscoverPresenter instances for injection. Each get call takes a TmdbRepository from the
 * provider and constructs a new presenter. newInstance skips the provider and uses a repository
 * passed in directly. The class holds no state apart from the provider.
 */
package com.ixridor.movievilla.ui.discover;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public DiscoverPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public DiscoverPresenter get() {
    return new DiscoverPresenter(moviesRepositoryProvider.get());
  }

  public static DiscoverPresenter_Factory create(Provider<TmdbRepository> moviesRepositoryProvider) {
    return new DiscoverPresenter_Factory(moviesRepositoryProvider);
  }

  public static DiscoverPresenter newInstance(TmdbRepository moviesRepository) {
    return new DiscoverPresenter(moviesRepository);
  }
}

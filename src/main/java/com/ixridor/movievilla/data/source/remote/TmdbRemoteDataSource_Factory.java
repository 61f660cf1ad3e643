package com.ixridor.movievilla.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new TmdbRemoteDataSource from the provider. Keeping a single instance
 * depends on the component's scoping, not on this class.
 */
public final class TmdbRemoteDataSource_Factory implements Factory<TmdbRemoteDataSource> {
  private final Provider<TmdbService> tmdbServiceProvider;

  public TmdbRemoteDataSource_Factory(
      Provider<TmdbService> tmdbServiceProvider) {
    this.tmdbServiceProvider = tmdbServiceProvider;
  }

  @Override
  public TmdbRemoteDataSource get() {
    return new TmdbRemoteDataSource(tmdbServiceProvider.get());
  }

  public static TmdbRemoteDataSource_Factory create(
      Provider<TmdbService> tmdbServiceProvider) {
    return new TmdbRemoteDataSource_Factory(tmdbServiceProvider);
  }

  /**
   * Builds an instance directly for callers that already hold a TmdbService, bypassing any
   * provider.
   */
  public static TmdbRemoteDataSource newInstance(TmdbService tmdbService) {
    return new TmdbRemoteDataSource(tmdbService);
  }
}

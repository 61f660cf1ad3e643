/*
 * Creates TmdbRepository instances for Dagger from a Provider of the remote source. AppPrefs is
 * not supplied here because the repository fetches it itself.
 */
package com.ixridor.movievilla.data.source;

import com.ixridor.movievilla.data.source.remote.TmdbRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TmdbRepository_Factory implements Factory<TmdbRepository> {
  private final Provider<TmdbRemoteDataSource> tmdbRemoteDataSourceProvider;

  public TmdbRepository_Factory(Provider<TmdbRemoteDataSource> tmdbRemoteDataSourceProvider) {
    this.tmdbRemoteDataSourceProvider = tmdbRemoteDataSourceProvider;
  }

  @Override
  public TmdbRepository get() {
    // Every get() fetches a remote source from the provider and builds a new repository.
    return newInstance(tmdbRemoteDataSourceProvider.get());
  }

  public static TmdbRepository_Factory create(
      Provider<TmdbRemoteDataSource> tmdbRemoteDataSourceProvider) {
    return new TmdbRepository_Factory(tmdbRemoteDataSourceProvider);
  }

  public static TmdbRepository newInstance(TmdbRemoteDataSource tmdbRemoteDataSource) {
    return new TmdbRepository(tmdbRemoteDataSource);
  }
}

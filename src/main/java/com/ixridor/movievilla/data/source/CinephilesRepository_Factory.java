/*
 * Builds CinephilesRepository instances for Dagger by pulling a remote data source from the held
 * Provider and passing it to the repository constructor.
 */
package com.ixridor.movievilla.data.source;

import com.ixridor.movievilla.data.source.remote.CinephilesRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CinephilesRepository_Factory implements Factory<CinephilesRepository> {
  private final Provider<CinephilesRemoteDataSource> cinephilesRemoteDataSourceProvider;

  public CinephilesRepository_Factory(
      Provider<CinephilesRemoteDataSource> cinephilesRemoteDataSourceProvider) {
    this.cinephilesRemoteDataSourceProvider = cinephilesRemoteDataSourceProvider;
  }

  @Override
  public CinephilesRepository get() {
    // Each get() asks the provider again and constructs a new repository; this factory keeps no
    // instance of its own.
    return newInstance(cinephilesRemoteDataSourceProvider.get());
  }

  public static CinephilesRepository_Factory create(
      Provider<CinephilesRemoteDataSource> cinephilesRemoteDataSourceProvider) {
    return new CinephilesRepository_Factory(cinephilesRemoteDataSourceProvider);
  }

  /**
   * This static entry skips the provider when a remote source is already at hand.
   */
  public static CinephilesRepository newInstance(
      CinephilesRemoteDataSource cinephilesRemoteDataSource) {
    return new CinephilesRepository(cinephilesRemoteDataSource);
  }
}

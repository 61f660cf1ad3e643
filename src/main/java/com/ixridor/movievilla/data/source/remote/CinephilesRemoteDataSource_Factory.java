/*
 * Provider-backed factory for CinephilesRemoteDataSource. get() takes a CinephilesService from the
 * provider and builds a new data source on every call, while newInstance builds one directly from
 * a service the caller already holds.
 */
package com.ixridor.movievilla.data.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CinephilesRemoteDataSource_Factory implements Factory<CinephilesRemoteDataSource> {
  private final Provider<CinephilesService> cinephilesServiceProvider;

  public CinephilesRemoteDataSource_Factory(
      Provider<CinephilesService> cinephilesServiceProvider) {
    this.cinephilesServiceProvider = cinephilesServiceProvider;
  }

  @Override
  public CinephilesRemoteDataSource get() {
    return new CinephilesRemoteDataSource(cinephilesServiceProvider.get());
  }

  /**
   * create only wraps the provider; no service is requested until get() is called.
   */
  public static CinephilesRemoteDataSource_Factory create(
      Provider<CinephilesService> cinephilesServiceProvider) {
    return new CinephilesRemoteDataSource_Factory(cinephilesServiceProvider);
  }

  public static CinephilesRemoteDataSource newInstance(CinephilesService cinephilesService) {
    return new CinephilesRemoteDataSource(cinephilesService);
  }
}

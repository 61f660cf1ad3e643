/*
 * Dagger factory that builds the login presenter from a repository provider. get asks the provider
 * for a repository on each call and passes it to a new presenter; newInstance builds one directly
 * from a repository the caller already has.
 */
package com.ixridor.movievilla.ui.account.cinephiles;

import com.ixridor.movievilla.data.source.CinephilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CinephilesLoginPresenter_Factory implements Factory<CinephilesLoginPresenter> {
  private final Provider<CinephilesRepository> cinephilesRepositoryProvider;

  public CinephilesLoginPresenter_Factory(
      Provider<CinephilesRepository> cinephilesRepositoryProvider) {
    this.cinephilesRepositoryProvider = cinephilesRepositoryProvider;
  }

  @Override
  public CinephilesLoginPresenter get() {
    // Each call creates a new presenter instance.
    return new CinephilesLoginPresenter(cinephilesRepositoryProvider.get());
  }

  public static CinephilesLoginPresenter_Factory create(
      Provider<CinephilesRepository> cinephilesRepositoryProvider) {
    return new CinephilesLoginPresenter_Factory(cinephilesRepositoryProvider);
  }

  public static CinephilesLoginPresenter newInstance(CinephilesRepository cinephilesRepository) {
    return new CinephilesLoginPresenter(cinephilesRepository);
  }
}

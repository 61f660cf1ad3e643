/*
 * Dagger factory that builds a ProfilePresenter from a CinephilesRepository provider.
 */
package com.ixridor.movievilla.ui.account.cinephiles.profile;

import com.ixridor.movievilla.data.source.CinephilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<CinephilesRepository> repositoryProvider;

  public ProfilePresenter_Factory(Provider<CinephilesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Asks the provider for a repository on each call and returns a new presenter built from it.
    return newInstance(repositoryProvider.get());
  }

  public static ProfilePresenter_Factory create(
      Provider<CinephilesRepository> repositoryProvider) {
    return new ProfilePresenter_Factory(repositoryProvider);
  }

  /**
   * Builds the presenter directly, with no provider involved.
   */
  public static ProfilePresenter newInstance(CinephilesRepository repository) {
    return new ProfilePresenter(repository);
  }
}

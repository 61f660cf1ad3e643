/*
 * Dagger factory that builds an AvatarPresenter from a CinephilesRepository provider.
 */
package com.ixridor.movievilla.ui.account.cinephiles.avatar;

import com.ixridor.movievilla.data.source.CinephilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarPresenter_Factory implements Factory<AvatarPresenter> {
  private final Provider<CinephilesRepository> repositoryProvider;

  public AvatarPresenter_Factory(Provider<CinephilesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AvatarPresenter get() {
    // Asks the provider for a repository on each call and returns a new presenter built from it.
    return newInstance(repositoryProvider.get());
  }

  public static AvatarPresenter_Factory create(
      Provider<CinephilesRepository> repositoryProvider) {
    return new AvatarPresenter_Factory(repositoryProvider);
  }

  /**
   * Builds the presenter directly, with no provider involved.
   */
  public static AvatarPresenter newInstance(CinephilesRepository repository) {
    return new AvatarPresenter(repository);
  }
}

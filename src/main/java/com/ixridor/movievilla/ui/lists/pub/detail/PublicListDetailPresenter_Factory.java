/*
 * Dagger factory for PublicListDetailPresenter. get() builds a new presenter from a repository
 * taken from the provider. newInstance does the same with a repository passed in directly, and
 * create wraps a provider in a new factory.
 */
package com.ixridor.movievilla.ui.lists.pub.detail;

import com.ixridor.movievilla.data.source.CinephilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicListDetailPresenter_Factory implements Factory<PublicListDetailPresenter> {
  private final Provider<CinephilesRepository> repositoryProvider;

  public PublicListDetailPresenter_Factory(Provider<CinephilesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PublicListDetailPresenter get() {
    // No caching happens here, so each get() call returns a separate presenter.
    return new PublicListDetailPresenter(repositoryProvider.get());
  }

  public static PublicListDetailPresenter_Factory create(
      Provider<CinephilesRepository> repositoryProvider) {
    return new PublicListDetailPresenter_Factory(repositoryProvider);
  }

  public static PublicListDetailPresenter newInstance(CinephilesRepository repository) {
    return new PublicListDetailPresenter(repository);
  }
}

/*
 * Dagger factory for ListDetailPresenter. get() asks the repository provider for a repository at
 * each call and builds a new presenter from it. create() wraps a provider, and newInstance()
 * builds a presenter straight from a repository.
 */
package com.ixridor.movievilla.ui.lists.detail;

import com.ixridor.movievilla.data.source.CinephilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListDetailPresenter_Factory implements Factory<ListDetailPresenter> {
  private final Provider<CinephilesRepository> repositoryProvider;

  public ListDetailPresenter_Factory(Provider<CinephilesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListDetailPresenter get() {
    return new ListDetailPresenter(repositoryProvider.get());
  }

  public static ListDetailPresenter_Factory create(
      Provider<CinephilesRepository> repositoryProvider) {
    return new ListDetailPresenter_Factory(repositoryProvider);
  }

  /** Proxies {@link ListDetailPresenter#ListDetailPresenter(CinephilesRepository)}. */
  public static ListDetailPresenter newInstance(CinephilesRepository repository) {
    return new ListDetailPresenter(repository);
  }
}

/*
 * Dagger factory for ListPresenter. get() asks the repository provider and builds a new presenter
 * on every call. newInstance builds one from a repository the caller already has.
 */
package com.ixridor.movievilla.ui.lists.list;

import com.ixridor.movievilla.data.source.CinephilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListPresenter_Factory implements Factory<ListPresenter> {
  private final Provider<CinephilesRepository> repositoryProvider;

  public ListPresenter_Factory(Provider<CinephilesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListPresenter get() {
    // The factory keeps no instance of its own, so each call returns a separate presenter.
    return new ListPresenter(repositoryProvider.get());
  }

  public static ListPresenter_Factory create(Provider<CinephilesRepository> repositoryProvider) {
    return new ListPresenter_Factory(repositoryProvider);
  }

  public static ListPresenter newInstance(CinephilesRepository repository) {
    return new ListPresenter(repository);
  }
}

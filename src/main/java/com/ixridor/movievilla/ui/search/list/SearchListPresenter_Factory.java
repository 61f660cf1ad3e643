/*
 * Dagger factory that builds a new SearchListPresenter from the repository provider on each get
 * call; newInstance builds one from a repository passed in directly.
 */
package com.ixridor.movievilla.ui.search.list;

import com.ixridor.movievilla.data.source.CinephilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchListPresenter_Factory implements Factory<SearchListPresenter> {
  private final Provider<CinephilesRepository> repositoryProvider;

  public SearchListPresenter_Factory(Provider<CinephilesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchListPresenter get() {
    // Builds a new presenter on every call; this class caches nothing.
    return new SearchListPresenter(repositoryProvider.get());
  }

  public static SearchListPresenter_Factory create(
      Provider<CinephilesRepository> repositoryProvider) {
    return new SearchListPresenter_Factory(repositoryProvider);
  }

  public static SearchListPresenter newInstance(CinephilesRepository repository) {
    return new SearchListPresenter(repository);
  }
}

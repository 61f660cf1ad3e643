/*
 * Creates PopularPeoplePresenter instances for injection. get takes a repository from the provider
 * and calls the constructor, so every get builds a new presenter.
 */
package com.ixridor.movievilla.ui.people.popular;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopularPeoplePresenter_Factory implements Factory<PopularPeoplePresenter> {
  private final Provider<TmdbRepository> repositoryProvider;

  public PopularPeoplePresenter_Factory(Provider<TmdbRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PopularPeoplePresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static PopularPeoplePresenter_Factory create(
      Provider<TmdbRepository> repositoryProvider) {
    return new PopularPeoplePresenter_Factory(repositoryProvider);
  }

  /**
   * Builds a presenter straight from a repository already in hand, without going through a
   * provider.
   */
  public static PopularPeoplePresenter newInstance(TmdbRepository repository) {
    return new PopularPeoplePresenter(repository);
  }
}

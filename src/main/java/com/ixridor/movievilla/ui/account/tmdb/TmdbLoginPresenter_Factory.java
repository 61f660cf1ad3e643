/*
 * Builds a new TmdbLoginPresenter with a repository from the provider on each get. newInstance
 * does the same from a repository the caller already holds.
 */
package com.ixridor.movievilla.ui.account.tmdb;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TmdbLoginPresenter_Factory implements Factory<TmdbLoginPresenter> {
  private final Provider<TmdbRepository> repositoryProvider;

  public TmdbLoginPresenter_Factory(Provider<TmdbRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TmdbLoginPresenter get() {
    return new TmdbLoginPresenter(repositoryProvider.get());
  }

  public static TmdbLoginPresenter_Factory create(Provider<TmdbRepository> repositoryProvider) {
    return new TmdbLoginPresenter_Factory(repositoryProvider);
  }

  public static TmdbLoginPresenter newInstance(TmdbRepository repository) {
    return new TmdbLoginPresenter(repository);
  }
}

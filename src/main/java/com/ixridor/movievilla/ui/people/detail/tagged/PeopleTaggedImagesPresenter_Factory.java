/*
 * Builds presenters for injection: each get call asks the provider for a repository and wraps it
 * in a new presenter, so every call yields a separate instance. create only wraps the provider,
 * and newInstance skips the provider by taking the repository directly.
 */
package com.ixridor.movievilla.ui.people.detail.tagged;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleTaggedImagesPresenter_Factory implements Factory<PeopleTaggedImagesPresenter> {
  private final Provider<TmdbRepository> repositoryProvider;

  public PeopleTaggedImagesPresenter_Factory(Provider<TmdbRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PeopleTaggedImagesPresenter get() {
    return new PeopleTaggedImagesPresenter(repositoryProvider.get());
  }

  public static PeopleTaggedImagesPresenter_Factory create(
      Provider<TmdbRepository> repositoryProvider) {
    return new PeopleTaggedImagesPresenter_Factory(repositoryProvider);
  }

  public static PeopleTaggedImagesPresenter newInstance(TmdbRepository repository) {
    return new PeopleTaggedImagesPresenter(repository);
  }
}

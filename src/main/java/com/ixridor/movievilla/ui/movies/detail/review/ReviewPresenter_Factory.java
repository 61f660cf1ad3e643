/*
 * Builds ReviewPresenter instances for injection; each get() takes a TmdbRepository from the
 * stored provider and passes it to a new presenter.
 */
package com.ixridor.movievilla.ui.movies.detail.review;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewPresenter_Factory implements Factory<ReviewPresenter> {
  private final Provider<TmdbRepository> repositoryProvider;

  public ReviewPresenter_Factory(Provider<TmdbRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReviewPresenter get() {
    // A new presenter is built on every call, with whatever repository the provider returns at
    // that moment.
    return newInstance(repositoryProvider.get());
  }

  public static ReviewPresenter_Factory create(Provider<TmdbRepository> repositoryProvider) {
    return new ReviewPresenter_Factory(repositoryProvider);
  }

  /**
   * Lets callers build a presenter directly from a repository without a provider.
   */
  public static ReviewPresenter newInstance(TmdbRepository repository) {
    return new ReviewPresenter(repository);
  }
}

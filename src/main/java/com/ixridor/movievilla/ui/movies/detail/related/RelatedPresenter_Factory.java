/*
 * Builds RelatedPresenter instances, asking the repository provider for a repository on every get
 * call and passing it to the constructor.
 */
package com.ixridor.movievilla.ui.movies.detail.related;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelatedPresenter_Factory implements Factory<RelatedPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public RelatedPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public RelatedPresenter get() {
    return newInstance(moviesRepositoryProvider.get());
  }

  public static RelatedPresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new RelatedPresenter_Factory(moviesRepositoryProvider);
  }

  /**
   * Takes a repository that has already been resolved, so a caller holding one can build a
   * presenter without a provider.
   */
  public static RelatedPresenter newInstance(TmdbRepository moviesRepository) {
    return new RelatedPresenter(moviesRepository);
  }
}

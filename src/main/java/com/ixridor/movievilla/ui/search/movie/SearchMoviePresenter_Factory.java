/*
 * Builds search presenters: get() creates a new presenter on every call, using a repository from
 * the provider, while newInstance wraps a repository that the caller passes in.
 */
package com.ixridor.movievilla.ui.search.movie;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchMoviePresenter_Factory implements Factory<SearchMoviePresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public SearchMoviePresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public SearchMoviePresenter get() {
    return new SearchMoviePresenter(moviesRepositoryProvider.get());
  }

  public static SearchMoviePresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new SearchMoviePresenter_Factory(moviesRepositoryProvider);
  }

  public static SearchMoviePresenter newInstance(TmdbRepository moviesRepository) {
    return new SearchMoviePresenter(moviesRepository);
  }
}

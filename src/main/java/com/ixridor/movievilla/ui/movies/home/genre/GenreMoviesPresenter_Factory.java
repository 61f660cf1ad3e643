/*
 * Builds GenreMoviesPresenter instances. get takes a TmdbRepository from the stored provider on
 * each call and constructs a presenter with it. newInstance skips the provider and uses the
 * repository it is given, and create only wraps the constructor.
 */
package com.ixridor.movievilla.ui.movies.home.genre;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenreMoviesPresenter_Factory implements Factory<GenreMoviesPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public GenreMoviesPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public GenreMoviesPresenter get() {
    return new GenreMoviesPresenter(moviesRepositoryProvider.get());
  }

  public static GenreMoviesPresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new GenreMoviesPresenter_Factory(moviesRepositoryProvider);
  }

  public static GenreMoviesPresenter newInstance(TmdbRepository moviesRepository) {
    return new GenreMoviesPresenter(moviesRepository);
  }
}

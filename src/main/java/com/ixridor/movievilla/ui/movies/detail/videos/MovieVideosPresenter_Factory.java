/*
 * Builds MovieVideosPresenter for Dagger from a TmdbRepository provider. get asks the provider for
 * a repository each time and constructs a new presenter with it; create wraps a provider in a new
 * factory, and newInstance builds a presenter straight from a repository already in hand.
 */
package com.ixridor.movievilla.ui.movies.detail.videos;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieVideosPresenter_Factory implements Factory<MovieVideosPresenter> {
  private final Provider<TmdbRepository> movieRepositoryProvider;

  public MovieVideosPresenter_Factory(Provider<TmdbRepository> movieRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
  }

  @Override
  public MovieVideosPresenter get() {
    return new MovieVideosPresenter(movieRepositoryProvider.get());
  }

  public static MovieVideosPresenter_Factory create(
      Provider<TmdbRepository> movieRepositoryProvider) {
    return new MovieVideosPresenter_Factory(movieRepositoryProvider);
  }

  public static MovieVideosPresenter newInstance(TmdbRepository movieRepository) {
    return new MovieVideosPresenter(movieRepository);
  }
}

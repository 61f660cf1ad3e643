/*
 * Fills a RatedMoviesFragment's injected fields from two providers, one for the presenter and one
 * for the movies adapter. It delegates the actual field writes to the shared movie-fragment
 * injector helpers.
 */
package com.ixridor.movievilla.ui.movies.home.rated;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds the providers, not instances, so each injectMembers call fetches whatever the providers
 * currently yield.
 */
public final class RatedMoviesFragment_MembersInjector implements MembersInjector<RatedMoviesFragment> {
  private final Provider<RatedMoviesPresenter> presenterProvider;

  private final Provider<MoviesAdapter> adapterProvider;

  public RatedMoviesFragment_MembersInjector(
      Provider<RatedMoviesPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<RatedMoviesFragment> create(
      Provider<RatedMoviesPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
    return new RatedMoviesFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  /**
   * Pulls one presenter and one adapter and hands each to the shared helper that stores it on the
   * fragment.
   */
  @Override
  public void injectMembers(RatedMoviesFragment instance) {
    MoviesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MoviesFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}

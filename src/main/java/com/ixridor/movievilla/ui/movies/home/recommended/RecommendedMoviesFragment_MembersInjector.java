/*
 * Fills a RecommendedMoviesFragment's presenter and adapter fields from two providers. It passes
 * each value to the shared movie-fragment injector helpers, which store it on the fragment.
 */
package com.ixridor.movievilla.ui.movies.home.recommended;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps the two providers for later use; injecting different fragments draws a fresh get() from
 * each provider every time.
 */
public final class RecommendedMoviesFragment_MembersInjector implements MembersInjector<RecommendedMoviesFragment> {
  private final Provider<RecommendedMoviesPresenter> presenterProvider;

  private final Provider<MoviesAdapter> adapterProvider;

  public RecommendedMoviesFragment_MembersInjector(
      Provider<RecommendedMoviesPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<RecommendedMoviesFragment> create(
      Provider<RecommendedMoviesPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    return new RecommendedMoviesFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  /**
   * Requests exactly one presenter and one adapter per call, so the providers' own scoping decides
   * whether fragments share them.
   */
  @Override
  public void injectMembers(RecommendedMoviesFragment instance) {
    MoviesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MoviesFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}

/*
 * Fills a MovieCollectionFragment's injected presenter and adapter, taking a fresh value from each
 * provider on every injectMembers call.
 */
package com.ixridor.movievilla.ui.movies.detail.collection;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieCollectionFragment_MembersInjector implements MembersInjector<MovieCollectionFragment> {
  private final Provider<MovieCollectionPresenter> presenterProvider;

  private final Provider<MoviesAdapter> adapterProvider;

  public MovieCollectionFragment_MembersInjector(Provider<MovieCollectionPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MembersInjector<MovieCollectionFragment> create(
      Provider<MovieCollectionPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
    return new MovieCollectionFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MovieCollectionFragment instance) {
    // Delegates to the MoviesFragment injector's static setters, so the fields written are the
    // ones MoviesFragment declares; the presenter is set before the adapter.
    MoviesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MoviesFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}

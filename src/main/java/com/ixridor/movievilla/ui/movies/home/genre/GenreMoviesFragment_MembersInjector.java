/*
 * Fills a GenreMoviesFragment's dependencies from one presenter provider and one movies adapter
 * provider. injectMembers takes a value from each and passes it to the MoviesFragment injection
 * helpers, presenter first. create is a static shortcut to the constructor.
 */
package com.ixridor.movievilla.ui.movies.home.genre;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenreMoviesFragment_MembersInjector implements
    MembersInjector<GenreMoviesFragment> {

  private final Provider<GenreMoviesPresenter> presenterProvider;
  private final Provider<MoviesAdapter> adapterProvider;

  public GenreMoviesFragment_MembersInjector(
      Provider<GenreMoviesPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider
  ) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<GenreMoviesFragment> create(
      Provider<GenreMoviesPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider
  ) {
    return new GenreMoviesFragment_MembersInjector(
        presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(GenreMoviesFragment instance) {
    // Each call asks the providers again, so what the fragment receives depends on how those
    // providers scope their objects.
    MoviesFragment_MembersInjector
        .injectPresenter(instance, presenterProvider.get());
    MoviesFragment_MembersInjector
        .injectAdapter(instance, adapterProvider.get());
  }
}

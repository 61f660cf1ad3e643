/*
 * Assigns the fragment's presenter and adapter fields from two providers. injectMembers pulls a
 * value from each provider on every call, presenter first and then adapter. The static inject
 * methods set one field directly and rely on those fields being package-visible.
 */
package com.ixridor.movievilla.ui.movies;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoviesFragment_MembersInjector<MP extends AbsMoviesPresenter>
    implements MembersInjector<MoviesFragment<MP>> {
  private final Provider<MP> presenterProvider;

  private final Provider<MoviesAdapter> adapterProvider;

  public MoviesFragment_MembersInjector(
      Provider<MP> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static <MP extends AbsMoviesPresenter> MembersInjector<MoviesFragment<MP>> create(
      Provider<MP> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
    return new MoviesFragment_MembersInjector<MP>(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MoviesFragment<MP> instance) {
    // Whether each get() returns a new or a shared object depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static <MP extends AbsMoviesPresenter> void injectPresenter(
      MoviesFragment<MP> instance, MP presenter) {
    instance.presenter = presenter;
  }

  public static <MP extends AbsMoviesPresenter> void injectAdapter(
      MoviesFragment<MP> instance, MoviesAdapter adapter) {
    instance.adapter = adapter;
  }
}

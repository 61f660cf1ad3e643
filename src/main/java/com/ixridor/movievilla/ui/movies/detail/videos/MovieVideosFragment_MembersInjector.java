/*
 * Lets Dagger fill the presenter and adapter fields of a MovieVideosFragment. injectMembers asks
 * each provider for a value on every call and assigns it straight into the field; the static
 * inject methods set one field each, which works because both fields are package-private and this
 * class sits in the same package.
 */
package com.ixridor.movievilla.ui.movies.detail.videos;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieVideosFragment_MembersInjector implements MembersInjector<MovieVideosFragment> {
  private final Provider<MovieVideosPresenter> presenterProvider;

  private final Provider<MovieVideosAdapter> adapterProvider;

  public MovieVideosFragment_MembersInjector(Provider<MovieVideosPresenter> presenterProvider,
      Provider<MovieVideosAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MovieVideosFragment> create(
      Provider<MovieVideosPresenter> presenterProvider,
      Provider<MovieVideosAdapter> adapterProvider) {
    return new MovieVideosFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MovieVideosFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(MovieVideosFragment instance,
      MovieVideosPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(MovieVideosFragment instance, MovieVideosAdapter adapter) {
    instance.adapter = adapter;
  }
}

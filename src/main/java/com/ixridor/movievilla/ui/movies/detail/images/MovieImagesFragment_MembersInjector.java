/*
 * Fills a MovieImagesFragment's presenter and adapter fields, taking a fresh value from each
 * provider on every injectMembers call. The static setters write the package-visible fields
 * directly and can be called without an injector instance.
 */
package com.ixridor.movievilla.ui.movies.detail.images;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieImagesFragment_MembersInjector implements MembersInjector<MovieImagesFragment> {
  private final Provider<MovieImagesPresenter> presenterProvider;

  private final Provider<MovieImagesAdapter> adapterProvider;

  public MovieImagesFragment_MembersInjector(Provider<MovieImagesPresenter> presenterProvider,
      Provider<MovieImagesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MovieImagesFragment> create(
      Provider<MovieImagesPresenter> presenterProvider,
      Provider<MovieImagesAdapter> adapterProvider) {
    return new MovieImagesFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MovieImagesFragment instance) {
    // Each call asks the providers again, so whether the same presenter or adapter comes back
    // depends on the providers.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(
      MovieImagesFragment instance, MovieImagesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(
      MovieImagesFragment instance, MovieImagesAdapter adapter) {
    instance.adapter = adapter;
  }
}

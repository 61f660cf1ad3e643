/*
 * Assigns GenresFragment's presenter and adapter fields from their providers. injectMembers asks
 * each provider for an instance, presenter first and then adapter, while the static inject methods
 * assign a given value directly, which requires both fields to be visible in this package.
 */
package com.ixridor.movievilla.ui.movies.home.genre.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenresFragment_MembersInjector implements MembersInjector<GenresFragment> {
  private final Provider<GenresPresenter> presenterProvider;

  private final Provider<GenresAdapter> adapterProvider;

  public GenresFragment_MembersInjector(Provider<GenresPresenter> presenterProvider, Provider<GenresAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<GenresFragment> create(Provider<GenresPresenter> presenterProvider, Provider<GenresAdapter> adapterProvider) {
    return new GenresFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(GenresFragment instance) {
    // Each call takes a fresh value from the providers, so what the fragment receives depends on
    // the providers' scope.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly, with no null check on either argument.
   */
  public static void injectPresenter(GenresFragment instance, GenresPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(GenresFragment instance, GenresAdapter adapter) {
    instance.adapter = adapter;
  }
}

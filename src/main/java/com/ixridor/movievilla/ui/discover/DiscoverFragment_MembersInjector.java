/*
 * Fills a DiscoverFragment's presenter and adapter from two providers, using MoviesFragment's
 * injection helpers because those fields belong to that superclass. Each injectMembers call asks
 * each provider once, so whether instances are shared depends on how the providers are scoped.
 */
package com.ixridor.movievilla.ui.discover;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<DiscoverPresenter> presenterProvider;

  private final Provider<MoviesAdapter> adapterProvider;

  public DiscoverFragment_MembersInjector(Provider<DiscoverPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<DiscoverFragment> create(
      Provider<DiscoverPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
    return new DiscoverFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    MoviesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MoviesFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}

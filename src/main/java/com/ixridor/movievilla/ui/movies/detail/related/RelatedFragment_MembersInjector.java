/*
 * Fills a RelatedFragment's injected fields with a RelatedPresenter and a MoviesAdapter from the
 * two providers. It writes them through MoviesFragment's field setters because those fields belong
 * to the parent class.
 */
package com.ixridor.movievilla.ui.movies.detail.related;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelatedFragment_MembersInjector
    implements MembersInjector<RelatedFragment> {
  private final Provider<RelatedPresenter> presenterProvider;

  private final Provider<MoviesAdapter> adapterProvider;

  public RelatedFragment_MembersInjector(Provider<RelatedPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<RelatedFragment> create(
      Provider<RelatedPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    return new RelatedFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(RelatedFragment instance) {
    // Each call asks the providers again, so whether instances are shared depends on the
    // providers' scope, not on this class.
    MoviesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MoviesFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}

/*
 * Dagger members injector that fills a RecommendedFragment's presenter and adapter fields. Each
 * injectMembers call asks each provider for a value and writes it through MoviesFragment's static
 * inject helpers, so the field assignment stays with the base fragment's injector. create only
 * wraps the two providers.
 */
package com.ixridor.movievilla.ui.movies.detail.recommended;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedFragment_MembersInjector implements
    MembersInjector<RecommendedFragment> {
  private final Provider<RecommendedPresenter> presenterProvider;

  private final Provider<MoviesAdapter> adapterProvider;

  public RecommendedFragment_MembersInjector(
      Provider<RecommendedPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<RecommendedFragment> create(
      Provider<RecommendedPresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    return new RecommendedFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(RecommendedFragment instance) {
    MoviesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MoviesFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}

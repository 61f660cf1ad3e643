/*
 * Fills the fragment's presenter and adapter fields from two providers. injectMembers takes one
 * instance from each provider on every call and assigns it straight into the field, which needs
 * those fields to be non-private. The static inject methods assign a single field on their own.
 */
package com.ixridor.movievilla.ui.search.movie;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMovieFragment_MembersInjector
    implements MembersInjector<SearchMovieFragment> {
  private final Provider<SearchMoviePresenter> presenterProvider;

  private final Provider<MoviesAdapter> adapterProvider;

  public SearchMovieFragment_MembersInjector(
      Provider<SearchMoviePresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SearchMovieFragment> create(
      Provider<SearchMoviePresenter> presenterProvider,
      Provider<MoviesAdapter> adapterProvider) {
    return new SearchMovieFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SearchMovieFragment instance) {
    // Each call asks the providers again, so whether instances are shared depends on how the
    // providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(SearchMovieFragment instance,
      SearchMoviePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(SearchMovieFragment instance, MoviesAdapter adapter) {
    instance.adapter = adapter;
  }
}

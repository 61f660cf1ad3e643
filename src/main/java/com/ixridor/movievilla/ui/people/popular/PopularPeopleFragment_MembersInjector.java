/*
 * Fills PopularPeopleFragment's injected presenter and adapter fields from two providers.
 * injectMembers calls get on each provider, presenter first, and writes the results straight into
 * the package-visible fields. The static inject methods do the same assignment with values already
 * in hand.
 */
package com.ixridor.movievilla.ui.people.popular;

import com.ixridor.movievilla.ui.search.people.SearchPeopleAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopularPeopleFragment_MembersInjector implements MembersInjector<PopularPeopleFragment> {
  private final Provider<PopularPeoplePresenter> presenterProvider;

  private final Provider<SearchPeopleAdapter> adapterProvider;

  public PopularPeopleFragment_MembersInjector(Provider<PopularPeoplePresenter> presenterProvider, Provider<SearchPeopleAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PopularPeopleFragment> create(Provider<PopularPeoplePresenter> presenterProvider, Provider<SearchPeopleAdapter> adapterProvider) {
    return new PopularPeopleFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PopularPeopleFragment instance) {
    // Each call draws a value from each provider; whether that value is new or shared depends on
    // the provider.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(PopularPeopleFragment instance,
      PopularPeoplePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(PopularPeopleFragment instance, SearchPeopleAdapter adapter) {
    instance.adapter = adapter;
  }
}

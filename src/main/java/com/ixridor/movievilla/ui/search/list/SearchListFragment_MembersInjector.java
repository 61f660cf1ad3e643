/*
 * Dagger members injector for SearchListFragment. It keeps providers for the presenter and the
 * adapter, and in injectMembers takes one value from each and writes it into the fragment's
 * package-visible fields, presenter first. The static helpers set a single field and can be called
 * on their own.
 */
package com.ixridor.movievilla.ui.search.list;

import com.ixridor.movievilla.ui.lists.pub.PublicListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchListFragment_MembersInjector implements MembersInjector<SearchListFragment> {
  private final Provider<SearchListPresenter> presenterProvider;

  private final Provider<PublicListAdapter> adapterProvider;

  /**
   * Providers are stored, not called, so values are obtained only when injectMembers runs.
   */
  public SearchListFragment_MembersInjector(Provider<SearchListPresenter> presenterProvider, Provider<PublicListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SearchListFragment> create(Provider<SearchListPresenter> presenterProvider, Provider<PublicListAdapter> adapterProvider) {
    return new SearchListFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SearchListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(SearchListFragment instance, SearchListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(SearchListFragment instance, PublicListAdapter adapter) {
    instance.adapter = adapter;
  }
}

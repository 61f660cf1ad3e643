/*
 * Dagger members injector for ListFragment. It holds one provider for the presenter and one for
 * the adapter. injectMembers writes the value each provider returns into the fragment's
 * package-visible fields. The static inject methods set one field each.
 */
package com.ixridor.movievilla.ui.lists.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  private final Provider<ListPresenter> presenterProvider;

  private final Provider<ListAdapter> adapterProvider;

  public ListFragment_MembersInjector(Provider<ListPresenter> presenterProvider,
      Provider<ListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ListFragment> create(Provider<ListPresenter> presenterProvider,
      Provider<ListAdapter> adapterProvider) {
    return new ListFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ListFragment instance) {
    // The presenter is set before the adapter. Each injection asks both providers again, so
    // whether instances are shared depends on how the providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(ListFragment instance, ListPresenter presenter) {
    // A direct field write, which works because the field is package-private in the same package.
    instance.presenter = presenter;
  }

  public static void injectAdapter(ListFragment instance, ListAdapter adapter) {
    instance.adapter = adapter;
  }
}

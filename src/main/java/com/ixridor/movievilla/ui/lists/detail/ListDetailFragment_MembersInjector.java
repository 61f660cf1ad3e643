/*
 * Dagger member injector for ListDetailFragment. It holds one provider for the presenter and one
 * for the poster adapter. injectMembers asks each provider for a value and writes it straight into
 * the fragment's presenter and adapter fields.
 */
package com.ixridor.movievilla.ui.lists.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListDetailFragment_MembersInjector implements MembersInjector<ListDetailFragment> {
  private final Provider<ListDetailPresenter> presenterProvider;

  private final Provider<ListMoviePosterAdapter> adapterProvider;

  public ListDetailFragment_MembersInjector(Provider<ListDetailPresenter> presenterProvider,
      Provider<ListMoviePosterAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ListDetailFragment> create(
      Provider<ListDetailPresenter> presenterProvider,
      Provider<ListMoviePosterAdapter> adapterProvider) {
    return new ListDetailFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ListDetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * These direct field writes need package access, which is why the fragment's injected fields are
   * not private.
   */
  public static void injectPresenter(ListDetailFragment instance, ListDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(ListDetailFragment instance, ListMoviePosterAdapter adapter) {
    instance.adapter = adapter;
  }
}

/*
 * Fills the two @Inject fields of PublicListDetailFragment, presenter and adapter, from Dagger
 * providers. injectMembers asks each provider for a value on every call, presenter first and
 * adapter second. The static helpers assign the fields directly, so those fields must stay
 * non-private and visible from this package.
 */
package com.ixridor.movievilla.ui.lists.pub.detail;

import com.ixridor.movievilla.ui.lists.detail.ListMoviePosterAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicListDetailFragment_MembersInjector implements MembersInjector<PublicListDetailFragment> {
  private final Provider<PublicListDetailPresenter> presenterProvider;

  private final Provider<ListMoviePosterAdapter> adapterProvider;

  public PublicListDetailFragment_MembersInjector(
      Provider<PublicListDetailPresenter> presenterProvider,
      Provider<ListMoviePosterAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PublicListDetailFragment> create(
      Provider<PublicListDetailPresenter> presenterProvider,
      Provider<ListMoviePosterAdapter> adapterProvider) {
    return new PublicListDetailFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PublicListDetailFragment instance) {
    // Each call takes a value from get(); whether that is a new or a shared instance depends on
    // the provider's scope, not on this class.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(PublicListDetailFragment instance,
      PublicListDetailPresenter presenter) {
    // A direct field write; anything the fragment's constructor set in this field would be
    // overwritten.
    instance.presenter = presenter;
  }

  public static void injectAdapter(PublicListDetailFragment instance,
      ListMoviePosterAdapter adapter) {
    instance.adapter = adapter;
  }
}

/*
 * Fills a featured-lists fragment's presenter and adapter fields from Dagger providers, passing
 * each assignment to the static helpers of the shared public-list fragment's injector. The static
 * create method builds the same injector as the constructor.
 */
package com.ixridor.movievilla.ui.lists.pub.featured;

import com.ixridor.movievilla.ui.lists.pub.PublicListAdapter;
import com.ixridor.movievilla.ui.lists.pub.PublicListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedListsFragment_MembersInjector
    implements MembersInjector<FeaturedListsFragment> {
  private final Provider<FeaturedListsPresenter> presenterProvider;

  private final Provider<PublicListAdapter> adapterProvider;

  public FeaturedListsFragment_MembersInjector(
      Provider<FeaturedListsPresenter> presenterProvider,
      Provider<PublicListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FeaturedListsFragment> create(
      Provider<FeaturedListsPresenter> presenterProvider,
      Provider<PublicListAdapter> adapterProvider) {
    return new FeaturedListsFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FeaturedListsFragment instance) {
    // Each provider is asked for an instance at injection time, so whether the fragment gets a
    // fresh or a shared object depends on how that provider is bound.
    PublicListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PublicListFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}

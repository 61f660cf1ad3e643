/*
 * Fills a FollowingListsFragment's presenter and adapter from two providers. Each assignment is
 * delegated to the parent fragment's injector helpers, because the fields belong to
 * PublicListFragment. get() is called once per provider on every injectMembers call.
 */
package com.ixridor.movievilla.ui.lists.following;

import com.ixridor.movievilla.ui.lists.pub.PublicListAdapter;
import com.ixridor.movievilla.ui.lists.pub.PublicListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingListsFragment_MembersInjector implements
    MembersInjector<FollowingListsFragment> {
  private final Provider<FollowingListsPresenter> presenterProvider;

  private final Provider<PublicListAdapter> adapterProvider;

  public FollowingListsFragment_MembersInjector(
      Provider<FollowingListsPresenter> presenterProvider,
      Provider<PublicListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FollowingListsFragment> create(
      Provider<FollowingListsPresenter> presenterProvider,
      Provider<PublicListAdapter> adapterProvider) {
    return new FollowingListsFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FollowingListsFragment instance) {
    // The presenter is injected first, then the adapter. Both come from fresh provider calls for
    // this instance.
    PublicListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PublicListFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}

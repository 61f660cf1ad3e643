/*
 * Creates FollowingListsPresenter instances for Dagger. get() takes a repository from the provider
 * on each call and builds a new presenter. newInstance skips the provider and uses the repository
 * it is given.
 */
package com.ixridor.movievilla.ui.lists.following;

import com.ixridor.movievilla.data.source.CinephilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowingListsPresenter_Factory implements Factory<FollowingListsPresenter> {
  private final Provider<CinephilesRepository> repositoryProvider;

  public FollowingListsPresenter_Factory(Provider<CinephilesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FollowingListsPresenter get() {
    return new FollowingListsPresenter(repositoryProvider.get());
  }

  public static FollowingListsPresenter_Factory create(
      Provider<CinephilesRepository> repositoryProvider) {
    return new FollowingListsPresenter_Factory(repositoryProvider);
  }

  public static FollowingListsPresenter newInstance(CinephilesRepository repository) {
    return new FollowingListsPresenter(repository);
  }
}

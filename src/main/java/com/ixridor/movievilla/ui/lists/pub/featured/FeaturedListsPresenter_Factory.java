/*
 * Builds featured-lists presenters for Dagger by taking a repository from its provider on each get
 * call. newInstance builds one directly from a given repository, and create wraps a provider in a
 * new factory.
 */
package com.ixridor.movievilla.ui.lists.pub.featured;

import com.ixridor.movievilla.data.source.CinephilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedListsPresenter_Factory implements Factory<FeaturedListsPresenter> {
  private final Provider<CinephilesRepository> repositoryProvider;

  public FeaturedListsPresenter_Factory(Provider<CinephilesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeaturedListsPresenter get() {
    // A new presenter object is constructed on every call to get.
    return new FeaturedListsPresenter(repositoryProvider.get());
  }

  public static FeaturedListsPresenter_Factory create(
      Provider<CinephilesRepository> repositoryProvider) {
    return new FeaturedListsPresenter_Factory(repositoryProvider);
  }

  public static FeaturedListsPresenter newInstance(CinephilesRepository repository) {
    return new FeaturedListsPresenter(repository);
  }
}

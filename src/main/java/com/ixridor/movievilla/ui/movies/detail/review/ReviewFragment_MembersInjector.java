/*
 * Assigns ReviewFragment's presenter and adapter fields from their providers. injectMembers asks
 * each provider for an instance, presenter first and then adapter, while the static inject methods
 * assign a given value directly, which requires both fields to be visible in this package.
 */
package com.ixridor.movievilla.ui.movies.detail.review;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewFragment_MembersInjector implements MembersInjector<ReviewFragment> {
  private final Provider<ReviewPresenter> presenterProvider;

  private final Provider<ReviewAdapter> adapterProvider;

  public ReviewFragment_MembersInjector(Provider<ReviewPresenter> presenterProvider, Provider<ReviewAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ReviewFragment> create(Provider<ReviewPresenter> presenterProvider, Provider<ReviewAdapter> adapterProvider) {
    return new ReviewFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ReviewFragment instance) {
    // Each call takes a fresh value from the providers, so what the fragment receives depends on
    // the providers' scope.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly, with no null check on either argument.
   */
  public static void injectPresenter(ReviewFragment instance, ReviewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(ReviewFragment instance, ReviewAdapter adapter) {
    instance.adapter = adapter;
  }
}

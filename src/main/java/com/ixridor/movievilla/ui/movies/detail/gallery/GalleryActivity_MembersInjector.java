/*
 * Sets a GalleryActivity's presenter field, taking a new value from the provider on each
 * injectMembers call.
 */
package com.ixridor.movievilla.ui.movies.detail.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<GalleryPresenter> presenterProvider;

  public GalleryActivity_MembersInjector(Provider<GalleryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GalleryActivity> create(
      Provider<GalleryPresenter> presenterProvider) {
    return new GalleryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The presenter field has package access, so this static setter has to share the activity's
   * package.
   */
  public static void injectPresenter(
      GalleryActivity instance, GalleryPresenter presenter) {
    instance.presenter = presenter;
  }
}

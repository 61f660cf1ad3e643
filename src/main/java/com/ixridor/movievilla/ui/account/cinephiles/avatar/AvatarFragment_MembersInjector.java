/*
 * Dagger members injector that sets AvatarFragment's presenter field from a provider.
 * injectMembers asks the provider for a presenter on each call, while injectPresenter assigns a
 * given one; the direct write means the field cannot be private.
 */
package com.ixridor.movievilla.ui.account.cinephiles.avatar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarFragment_MembersInjector implements MembersInjector<AvatarFragment> {
  private final Provider<AvatarPresenter> presenterProvider;

  public AvatarFragment_MembersInjector(Provider<AvatarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AvatarFragment> create(
      Provider<AvatarPresenter> presenterProvider) {
    return new AvatarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AvatarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AvatarFragment instance, AvatarPresenter presenter) {
    instance.presenter = presenter;
  }
}

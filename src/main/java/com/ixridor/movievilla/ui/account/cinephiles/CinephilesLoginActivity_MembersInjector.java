/*
 * Fills CinephilesLoginActivity's @Inject presenter field for Dagger: injectMembers takes a value
 * from the presenter provider and hands it to the static injectPresenter, which assigns the field
 * directly.
 */
package com.ixridor.movievilla.ui.account.cinephiles;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinephilesLoginActivity_MembersInjector implements MembersInjector<CinephilesLoginActivity> {
  private final Provider<CinephilesLoginPresenter> presenterProvider;

  public CinephilesLoginActivity_MembersInjector(Provider<CinephilesLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CinephilesLoginActivity> create(
      Provider<CinephilesLoginPresenter> presenterProvider) {
    return new CinephilesLoginActivity_MembersInjector(presenterProvider);}

  @Override
  public void injectMembers(CinephilesLoginActivity instance) {
    // The provider is asked once per injection; its scoping decides whether the presenter is new
    // or shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CinephilesLoginActivity instance,
      CinephilesLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}

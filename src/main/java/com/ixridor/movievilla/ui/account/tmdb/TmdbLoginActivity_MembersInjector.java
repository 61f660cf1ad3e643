/*
 * Puts a presenter into TmdbLoginActivity by asking the provider on each injectMembers call and
 * writing the package-visible field directly. The field cannot be private for that reason. Whether
 * repeated calls share one presenter depends on how the provider is scoped.
 */
package com.ixridor.movievilla.ui.account.tmdb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TmdbLoginActivity_MembersInjector implements MembersInjector<TmdbLoginActivity> {
  private final Provider<TmdbLoginPresenter> presenterProvider;

  public TmdbLoginActivity_MembersInjector(Provider<TmdbLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TmdbLoginActivity> create(
      Provider<TmdbLoginPresenter> presenterProvider) {
    return new TmdbLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TmdbLoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      TmdbLoginActivity instance, TmdbLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}

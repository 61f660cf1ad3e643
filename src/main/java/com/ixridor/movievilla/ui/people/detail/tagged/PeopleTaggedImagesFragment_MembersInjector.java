/*
 * Fills the fragment's injected fields: injectMembers takes a presenter and then an adapter from
 * the two providers and hands each to a static setter that assigns the field directly. The static
 * setters also let a caller inject one field with an instance it already holds. The direct
 * assignment works because the fields are package-visible and this class is in the same package.
 */
package com.ixridor.movievilla.ui.people.detail.tagged;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleTaggedImagesFragment_MembersInjector implements MembersInjector<PeopleTaggedImagesFragment> {
  private final Provider<PeopleTaggedImagesPresenter> presenterProvider;

  private final Provider<PeopleTaggedImagesAdapter> adapterProvider;

  public PeopleTaggedImagesFragment_MembersInjector(
      Provider<PeopleTaggedImagesPresenter> presenterProvider,
      Provider<PeopleTaggedImagesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PeopleTaggedImagesFragment> create(
      Provider<PeopleTaggedImagesPresenter> presenterProvider,
      Provider<PeopleTaggedImagesAdapter> adapterProvider) {
    return new PeopleTaggedImagesFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PeopleTaggedImagesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(PeopleTaggedImagesFragment instance,
      PeopleTaggedImagesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(PeopleTaggedImagesFragment instance,
      PeopleTaggedImagesAdapter adapter) {
    instance.adapter = adapter;
  }
}

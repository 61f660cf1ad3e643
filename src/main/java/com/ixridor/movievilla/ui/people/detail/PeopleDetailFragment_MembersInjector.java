/*
 * Writes the fragment's presenter and known-for adapter from two providers. injectMembers takes a
 * fresh value from each provider at call time and passes it to the static inject methods, which
 * set the fields directly; those fields are package-private, so these writes compile only from the
 * fragment's package.
 */
package com.ixridor.movievilla.ui.people.detail;

import com.ixridor.movievilla.ui.people.detail.known.KnownForMiniAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleDetailFragment_MembersInjector
    implements MembersInjector<PeopleDetailFragment> {
  private final Provider<PeopleDetailPresenter> presenterProvider;

  private final Provider<KnownForMiniAdapter> knownForAdapterProvider;

  public PeopleDetailFragment_MembersInjector(
      Provider<PeopleDetailPresenter> presenterProvider,
      Provider<KnownForMiniAdapter> knownForAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.knownForAdapterProvider = knownForAdapterProvider;
  }

  public static MembersInjector<PeopleDetailFragment> create(
      Provider<PeopleDetailPresenter> presenterProvider,
      Provider<KnownForMiniAdapter> knownForAdapterProvider) {
    return new PeopleDetailFragment_MembersInjector(
        presenterProvider, knownForAdapterProvider);
  }

  @Override
  public void injectMembers(PeopleDetailFragment instance) {
    // The presenter is set before the adapter, and each provider is asked once per call.
    injectPresenter(instance, presenterProvider.get());
    injectKnownForAdapter(instance, knownForAdapterProvider.get());
  }

  public static void injectPresenter(PeopleDetailFragment instance,
      PeopleDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectKnownForAdapter(PeopleDetailFragment instance,
      KnownForMiniAdapter knownForAdapter) {
    instance.knownForAdapter = knownForAdapter;
  }
}

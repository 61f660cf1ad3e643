/*
 * Dagger members injector for any PublicListFragment, generic over its presenter type P. It writes
 * the presenter and adapter that its providers return into the fragment's package-visible fields.
 * Each subclass's component supplies a Provider for its own presenter type.
 */
package com.ixridor.movievilla.ui.lists.pub;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Being generic over P lets one injector class serve every subclass, whichever
 * AbsPublicListPresenter it uses.
 */
public final class PublicListFragment_MembersInjector<P extends AbsPublicListPresenter>
    implements MembersInjector<PublicListFragment<P>> {
  private final Provider<P> presenterProvider;

  private final Provider<PublicListAdapter> adapterProvider;

  public PublicListFragment_MembersInjector(
      Provider<P> presenterProvider, Provider<PublicListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static <P extends AbsPublicListPresenter> MembersInjector<PublicListFragment<P>> create(
      Provider<P> presenterProvider, Provider<PublicListAdapter> adapterProvider) {
    return new PublicListFragment_MembersInjector<P>(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PublicListFragment<P> instance) {
    // Both providers are asked again for each fragment injected; any sharing depends on their
    // scope.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static <P extends AbsPublicListPresenter> void injectPresenter(
      PublicListFragment<P> instance, P presenter) {
    // Setting the field needs only package access, because the injector and the fragment share a
    // package.
    instance.presenter = presenter;
  }

  public static <P extends AbsPublicListPresenter> void injectAdapter(
      PublicListFragment<P> instance, PublicListAdapter adapter) {
    instance.adapter = adapter;
  }
}

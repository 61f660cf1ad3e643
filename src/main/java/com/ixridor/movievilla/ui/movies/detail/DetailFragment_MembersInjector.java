/*
 * Fills DetailFragment's presenter and its cast, crew and related adapters from four providers.
 * injectMembers calls each provider's get once per injection and assigns the fields in a fixed
 * order: presenter, then the cast, crew and related adapters. The static inject methods set one
 * field directly, so the fragment's fields must be visible to this package.
 */
package com.ixridor.movievilla.ui.movies.detail;

import com.ixridor.movievilla.ui.movies.detail.people.CastAdapter;
import com.ixridor.movievilla.ui.movies.detail.people.CrewAdapter;
import com.ixridor.movievilla.ui.movies.detail.related.RelatedMiniAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<DetailPresenter> presenterProvider;

  private final Provider<CastAdapter> castAdapterProvider;

  private final Provider<CrewAdapter> crewAdapterProvider;

  private final Provider<RelatedMiniAdapter> relatedAdapterProvider;

  public DetailFragment_MembersInjector(Provider<DetailPresenter> presenterProvider,
      Provider<CastAdapter> castAdapterProvider, Provider<CrewAdapter> crewAdapterProvider,
      Provider<RelatedMiniAdapter> relatedAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.castAdapterProvider = castAdapterProvider;
    this.crewAdapterProvider = crewAdapterProvider;
    this.relatedAdapterProvider = relatedAdapterProvider;
  }

  /**
   * Factory with the same effect as the constructor, so callers can obtain a MembersInjector
   * without naming this class's constructor.
   */
  public static MembersInjector<DetailFragment> create(
      Provider<DetailPresenter> presenterProvider, Provider<CastAdapter> castAdapterProvider,
      Provider<CrewAdapter> crewAdapterProvider,
      Provider<RelatedMiniAdapter> relatedAdapterProvider) {
    return new DetailFragment_MembersInjector(
        presenterProvider, castAdapterProvider, crewAdapterProvider, relatedAdapterProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    // Whether a provider returns a new or a shared instance depends on the provider passed in, not
    // on this method.
    injectPresenter(instance, presenterProvider.get());
    injectCastAdapter(instance, castAdapterProvider.get());
    injectCrewAdapter(instance, crewAdapterProvider.get());
    injectRelatedAdapter(instance, relatedAdapterProvider.get());
  }

  /**
   * Assigns a single field directly, with no provider lookup.
   */
  public static void injectPresenter(DetailFragment instance, DetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCastAdapter(DetailFragment instance, CastAdapter castAdapter) {
    instance.castAdapter = castAdapter;
  }

  public static void injectCrewAdapter(DetailFragment instance, CrewAdapter crewAdapter) {
    instance.crewAdapter = crewAdapter;
  }

  public static void injectRelatedAdapter(
      DetailFragment instance, RelatedMiniAdapter relatedAdapter) {
    instance.relatedAdapter = relatedAdapter;
  }
}

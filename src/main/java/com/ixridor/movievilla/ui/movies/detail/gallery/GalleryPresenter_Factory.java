/*
 * Produces GalleryPresenter instances: get builds a new presenter around the repository the
 * provider returns at that moment, create wraps a provider in a factory, and newInstance builds a
 * presenter from a repository given directly.
 */
package com.ixridor.movievilla.ui.movies.detail.gallery;

import com.ixridor.movievilla.data.source.TmdbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryPresenter_Factory implements Factory<GalleryPresenter> {
  private final Provider<TmdbRepository> moviesRepositoryProvider;

  public GalleryPresenter_Factory(Provider<TmdbRepository> moviesRepositoryProvider) {
    this.moviesRepositoryProvider = moviesRepositoryProvider;
  }

  @Override
  public GalleryPresenter get() {
    return new GalleryPresenter(moviesRepositoryProvider.get());
  }

  public static GalleryPresenter_Factory create(
      Provider<TmdbRepository> moviesRepositoryProvider) {
    return new GalleryPresenter_Factory(moviesRepositoryProvider);
  }

  /** Proxies {@link GalleryPresenter#GalleryPresenter(TmdbRepository)}. */
  public static GalleryPresenter newInstance(TmdbRepository repository) {
    return new GalleryPresenter(repository);
  }
}

/*
 * Supplies MovieImagesAdapter instances: create always returns one shared factory, which holds no
 * state, and each get or newInstance call builds a new adapter.
 */
package com.ixridor.movievilla.ui.movies.detail.images;

import dagger.internal.Factory;

public final class MovieImagesAdapter_Factory implements Factory<MovieImagesAdapter> {
  private static final MovieImagesAdapter_Factory INSTANCE = new MovieImagesAdapter_Factory();

  @Override
  public MovieImagesAdapter get() {
    return new MovieImagesAdapter();
  }

  public static MovieImagesAdapter_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link MovieImagesAdapter#MovieImagesAdapter()}. */
  public static MovieImagesAdapter newInstance() {
    return new MovieImagesAdapter();
  }
}

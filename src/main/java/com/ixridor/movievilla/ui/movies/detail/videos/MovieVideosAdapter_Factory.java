/*
 * Creates MovieVideosAdapter for Dagger; with no dependencies, create returns one shared factory,
 * and get and newInstance each build a new adapter per call.
 */
package com.ixridor.movievilla.ui.movies.detail.videos;

import dagger.internal.Factory;

public final class MovieVideosAdapter_Factory implements Factory<MovieVideosAdapter> {
  private static final MovieVideosAdapter_Factory INSTANCE = new MovieVideosAdapter_Factory();

  @Override
  public MovieVideosAdapter get() {
    return new MovieVideosAdapter();
  }

  public static MovieVideosAdapter_Factory create() {
    return INSTANCE;
  }

  public static MovieVideosAdapter newInstance() {
    return new MovieVideosAdapter();
  }
}

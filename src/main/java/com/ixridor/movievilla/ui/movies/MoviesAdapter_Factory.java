/*
 * Dagger factory that builds a new MoviesAdapter on every get(); create() hands back one shared
 * factory instance, while newInstance() builds an adapter directly.
 */
package com.ixridor.movievilla.ui.movies;

import dagger.internal.Factory;

public final class MoviesAdapter_Factory implements Factory<MoviesAdapter> {
  private static final MoviesAdapter_Factory INSTANCE = new MoviesAdapter_Factory();

  @Override
  public MoviesAdapter get() {
    return new MoviesAdapter();
  }

  public static MoviesAdapter_Factory create() {
    return INSTANCE;
  }

  public static MoviesAdapter newInstance() {
    return new MoviesAdapter();
  }
}

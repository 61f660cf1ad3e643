/*
 * Supplies GenresAdapter instances for injection: create() returns one shared factory, and each
 * get() or newInstance() call builds a new adapter.
 */
package com.ixridor.movievilla.ui.movies.home.genre.list;

import dagger.internal.Factory;

public final class GenresAdapter_Factory implements Factory<GenresAdapter> {
  private static final GenresAdapter_Factory INSTANCE = new GenresAdapter_Factory();

  @Override
  public GenresAdapter get() {
    return newInstance();
  }

  public static GenresAdapter_Factory create() {
    return INSTANCE;
  }

  public static GenresAdapter newInstance() {
    return new GenresAdapter();
  }
}

/*
 * Dagger factory for ListMoviePosterAdapter. The adapter needs no dependencies, so one shared
 * factory instance serves every create() call. Each get() or newInstance() call builds a new
 * adapter.
 */
package com.ixridor.movievilla.ui.lists.detail;

import dagger.internal.Factory;

public final class ListMoviePosterAdapter_Factory implements Factory<ListMoviePosterAdapter> {
  private static final ListMoviePosterAdapter_Factory INSTANCE =
      new ListMoviePosterAdapter_Factory();

  @Override
  public ListMoviePosterAdapter get() {
    return new ListMoviePosterAdapter();
  }

  public static ListMoviePosterAdapter_Factory create() {
    return INSTANCE;
  }
  
  /** Proxies {@link ListMoviePosterAdapter#ListMoviePosterAdapter()}. */
  public static ListMoviePosterAdapter newInstance() {
    return new ListMoviePosterAdapter();
  }
}

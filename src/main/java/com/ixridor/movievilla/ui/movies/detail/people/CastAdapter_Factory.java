/*
 * Dagger factory for CastAdapter, which has no dependencies. create always returns the one shared
 * factory, while get and newInstance each build a new adapter.
 */
package com.ixridor.movievilla.ui.movies.detail.people;

import dagger.internal.Factory;

public final class CastAdapter_Factory implements Factory<CastAdapter> {
  private static final CastAdapter_Factory INSTANCE = new CastAdapter_Factory();

  @Override
  public CastAdapter get() {
    return new CastAdapter();
  }

  public static CastAdapter_Factory create() {
    return INSTANCE;
  }

  public static CastAdapter newInstance() {
    return new CastAdapter();
  }
}

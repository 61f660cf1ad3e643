/*
 * Dagger factory for CrewAdapter, which has no dependencies. create always returns the one shared
 * factory, while get and newInstance each build a new adapter.
 */
package com.ixridor.movievilla.ui.movies.detail.people;

import dagger.internal.Factory;

public final class CrewAdapter_Factory implements Factory<CrewAdapter> {
  private static final CrewAdapter_Factory INSTANCE = new CrewAdapter_Factory();

  @Override
  public CrewAdapter get() {
    return new CrewAdapter();
  }

  public static CrewAdapter_Factory create() {
    return INSTANCE;
  }

  public static CrewAdapter newInstance() {
    return new CrewAdapter();
  }
}

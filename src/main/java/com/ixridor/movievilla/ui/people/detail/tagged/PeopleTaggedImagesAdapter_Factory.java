/*
 * Supplies adapters for injection: create returns one shared factory, while get and newInstance
 * each build a new adapter, which needs no dependencies.
 */
package com.ixridor.movievilla.ui.people.detail.tagged;

import dagger.internal.Factory;

public final class PeopleTaggedImagesAdapter_Factory implements Factory<PeopleTaggedImagesAdapter> {
  private static final PeopleTaggedImagesAdapter_Factory INSTANCE = new PeopleTaggedImagesAdapter_Factory();

  @Override
  public PeopleTaggedImagesAdapter get() {
    return new PeopleTaggedImagesAdapter();
  }

  public static PeopleTaggedImagesAdapter_Factory create() {
    return INSTANCE;
  }

  public static PeopleTaggedImagesAdapter newInstance() {
    return new PeopleTaggedImagesAdapter();
  }
}

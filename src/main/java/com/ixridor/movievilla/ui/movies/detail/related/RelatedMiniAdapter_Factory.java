/*
 * Supplies RelatedMiniAdapter instances; the factory itself is one shared object, and each get
 * call constructs a new adapter.
 */
package com.ixridor.movievilla.ui.movies.detail.related;

import dagger.internal.Factory;

public final class RelatedMiniAdapter_Factory implements Factory<RelatedMiniAdapter> {
  private static final RelatedMiniAdapter_Factory INSTANCE = new RelatedMiniAdapter_Factory();

  @Override
  public RelatedMiniAdapter get() {
    return newInstance();
  }

  public static RelatedMiniAdapter_Factory create() {
    return INSTANCE;
  }

  public static RelatedMiniAdapter newInstance() {
    return new RelatedMiniAdapter();
  }
}

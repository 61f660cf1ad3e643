/*
 * Supplies GalleryPagerAdapter instances: create returns one shared factory, and both get and
 * newInstance build a new adapter on every call through its no-argument constructor.
 */
package com.ixridor.movievilla.ui.common.gallery;

import dagger.internal.Factory;

public final class GalleryPagerAdapter_Factory implements Factory<GalleryPagerAdapter> {
  private static final GalleryPagerAdapter_Factory INSTANCE = new GalleryPagerAdapter_Factory();

  @Override
  public GalleryPagerAdapter get() {
    return new GalleryPagerAdapter();
  }

  public static GalleryPagerAdapter_Factory create() {
    return INSTANCE;
  }

  public static GalleryPagerAdapter newInstance() {
    return new GalleryPagerAdapter();
  }
}

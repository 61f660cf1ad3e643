/*
 * Supplies ReviewAdapter instances for injection: create() returns one shared factory, and each
 * get() or newInstance() call builds a new adapter.
 */
package com.ixridor.movievilla.ui.movies.detail.review;

import dagger.internal.Factory;

public final class ReviewAdapter_Factory implements Factory<ReviewAdapter> {
  private static final ReviewAdapter_Factory INSTANCE = new ReviewAdapter_Factory();

  @Override
  public ReviewAdapter get() {
    return newInstance();
  }

  public static ReviewAdapter_Factory create() {
    return INSTANCE;
  }

  public static ReviewAdapter newInstance() {
    return new ReviewAdapter();
  }
}

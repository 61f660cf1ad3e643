/*
 * Supplies SearchPeopleAdapter instances: create returns one shared factory, while get and
 * newInstance each build a new, empty adapter.
 */
package com.ixridor.movievilla.ui.search.people;

import dagger.internal.Factory;

public final class SearchPeopleAdapter_Factory implements Factory<SearchPeopleAdapter> {
  private static final SearchPeopleAdapter_Factory INSTANCE = new SearchPeopleAdapter_Factory();

  @Override
  public SearchPeopleAdapter get() {
    return new SearchPeopleAdapter();
  }

  public static SearchPeopleAdapter_Factory create() {
    return INSTANCE;
  }

  public static SearchPeopleAdapter newInstance() {
    return new SearchPeopleAdapter();
  }
}

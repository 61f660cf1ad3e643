/*
 * Supplies adapters for injection. create returns one shared factory, since the factory holds no
 * state, while get and newInstance each build a new, empty adapter.
 */
package com.ixridor.movievilla.ui.people.detail.images;

import dagger.internal.Factory;

public final class PeopleImagesAdapter_Factory implements Factory<PeopleImagesAdapter> {
	private static final PeopleImagesAdapter_Factory INSTANCE = new PeopleImagesAdapter_Factory();

	@Override
	public PeopleImagesAdapter get() {
		return new PeopleImagesAdapter();
	}

	public static PeopleImagesAdapter_Factory create() {
		return INSTANCE;
	}

    /** Proxies {@link PeopleImagesAdapter#PeopleImagesAdapter()}. */
    public static PeopleImagesAdapter newInstance() {
        return new PeopleImagesAdapter();
    }
}

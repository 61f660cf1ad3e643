/*
 * Supplies new KnownForMiniAdapter objects. The adapter needs no dependencies, so create always
 * returns one shared, stateless INSTANCE.
 */
package com.ixridor.movievilla.ui.people.detail.known;

import dagger.internal.Factory;

public final class KnownForMiniAdapter_Factory implements Factory<KnownForMiniAdapter> {
    private static final KnownForMiniAdapter_Factory INSTANCE = new KnownForMiniAdapter_Factory();

    @Override
    public KnownForMiniAdapter get() {
        return new KnownForMiniAdapter();
    }

    public static KnownForMiniAdapter_Factory create() {
        return INSTANCE;
    }

    public static KnownForMiniAdapter newInstance() {
        return new KnownForMiniAdapter();
    }
}

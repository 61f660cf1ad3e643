/*
 * Sets GalleryFragment's adapter field from a Provider. create wraps the provider, and
 * injectMembers asks it for an adapter on each call and assigns it through injectAdapter, which
 * writes the package-visible field directly and can also be called on its own.
 */
package com.ixridor.movievilla.ui.common.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
    private final Provider<GalleryPagerAdapter> adapterProvider;

    public GalleryFragment_MembersInjector(Provider<GalleryPagerAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<GalleryFragment> create(
            Provider<GalleryPagerAdapter> adapterProvider) {
        return new GalleryFragment_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(GalleryFragment instance) {
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectAdapter(GalleryFragment instance, GalleryPagerAdapter adapter) {
        instance.adapter = adapter;
    }
}

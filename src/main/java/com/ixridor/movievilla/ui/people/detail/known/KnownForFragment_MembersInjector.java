/*
 * Fills the presenter and adapter fields of a KnownForFragment from two providers. Those fields
 * belong to MoviesFragment, so they are set through MoviesFragment_MembersInjector's static
 * setters. Each injectMembers call asks each provider once.
 */
package com.ixridor.movievilla.ui.people.detail.known;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KnownForFragment_MembersInjector implements MembersInjector<KnownForFragment> {
    private final Provider<KnownForPresenter> presenterProvider;

    private final Provider<MoviesAdapter> adapterProvider;

    public KnownForFragment_MembersInjector(
            Provider<KnownForPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * This is equivalent to calling the constructor. It returns the MembersInjector interface so
     * callers don't depend on this class.
     */
    public static MembersInjector<KnownForFragment> create(
            Provider<KnownForPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
        return new KnownForFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(KnownForFragment instance) {
        // The presenter is set before the adapter. Whether each get returns a fresh object depends
        // on the provider's scope.
        MoviesFragment_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
        MoviesFragment_MembersInjector.injectAdapter(instance, this.adapterProvider.get());
    }
}

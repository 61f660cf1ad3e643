/*
 * Dagger members injector that fills a TopMoviesFragment's presenter and adapter from two
 * providers. The constructor and create only store the providers. Each injectMembers call asks
 * both providers for a value and passes it to the shared MoviesFragment_MembersInjector helpers,
 * presenter first.
 */
package com.ixridor.movievilla.ui.movies.home.top;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopMoviesFragment_MembersInjector implements MembersInjector<TopMoviesFragment> {
    private final Provider<TopMoviesPresenter> presenterProvider;
    private final Provider<MoviesAdapter> adapterProvider;

    public TopMoviesFragment_MembersInjector(Provider<TopMoviesPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<TopMoviesFragment> create(Provider<TopMoviesPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
        return new TopMoviesFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(TopMoviesFragment instance) {
        // Both providers are queried on every call, so whether the same presenter or adapter comes
        // back depends on how the provider is scoped.
        MoviesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        MoviesFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    }
}

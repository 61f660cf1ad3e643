/*
 * Dagger members injector for UpcomingMoviesFragment that sets its presenter and adapter from two
 * stored providers. The constructor and create only keep the providers. Each injectMembers call
 * takes a fresh value from both providers and passes it to the MoviesFragment_MembersInjector
 * helpers, presenter first, so the fragment must be injected before it uses either member.
 */
package com.ixridor.movievilla.ui.movies.home.upcoming;

import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.movies.MoviesFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpcomingMoviesFragment_MembersInjector implements MembersInjector<UpcomingMoviesFragment> {
    private final Provider<UpcomingMoviesPresenter> presenterProvider;
    private final Provider<MoviesAdapter> adapterProvider;

    public UpcomingMoviesFragment_MembersInjector(Provider<UpcomingMoviesPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<UpcomingMoviesFragment> create(Provider<UpcomingMoviesPresenter> presenterProvider, Provider<MoviesAdapter> adapterProvider) {
        return new UpcomingMoviesFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(UpcomingMoviesFragment instance) {
        // Whether repeated calls reuse one presenter depends only on the provider's scoping.
        MoviesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        MoviesFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    }
}

/*
 * Sets the fragment's presenter and adapter fields from two providers. injectMembers takes one
 * value from each provider on every call. The static inject methods let other code set a single
 * field directly, and they work only because those fields are package-visible in the same package.
 */
package com.ixridor.movievilla.ui.search.people;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPeopleFragment_MembersInjector
        implements MembersInjector<SearchPeopleFragment> {
    private final Provider<SearchPeoplePresenter> presenterProvider;
    private final Provider<SearchPeopleAdapter> adapterProvider;

    public SearchPeopleFragment_MembersInjector(
            Provider<SearchPeoplePresenter> presenterProvider,
            Provider<SearchPeopleAdapter> adapterProvider
    ) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<SearchPeopleFragment> create(
            Provider<SearchPeoplePresenter> presenterProvider,
            Provider<SearchPeopleAdapter> adapterProvider
    ) {
        return new SearchPeopleFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(SearchPeopleFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectPresenter(SearchPeopleFragment instance,
                                       SearchPeoplePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(SearchPeopleFragment instance, SearchPeopleAdapter adapter) {
        instance.adapter = adapter;
    }
}

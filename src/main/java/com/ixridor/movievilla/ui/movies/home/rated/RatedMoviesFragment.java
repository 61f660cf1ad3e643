/*
 * Shows the signed-in user's rated movies and keeps the list in step with login state and rating
 * changes. Creation injects the presenter and adapter and registers for login callbacks. View
 * creation picks the empty-state view and subscribes to the rating bus. Every reload asks the
 * presenter for page 1: on each rating event, and on login. Logout clears the list instead of
 * fetching. The login listener is removed again in onDestroy.
 */
package com.ixridor.movievilla.ui.movies.home.rated;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity;
import com.ixridor.movievilla.ui.movies.MoviesFragment;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.rx.RxSchedulers;

public class RatedMoviesFragment
        extends MoviesFragment<RatedMoviesPresenter>
        implements CinephilesPrefs.LoginStatusListener {

    public static @NonNull
    RatedMoviesFragment newInstance() {
        return new RatedMoviesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection supplies the presenter and adapter through the members injector, so it must
        // run before the adapter call below.
        fragmentComponent().inject(this);
        onCreated(savedInstanceState);
        getAdapter().setExtraTextType(2);
        // Paired with the removal in onDestroy, so the prefs singleton stops calling back into a
        // destroyed fragment.
        CinephilesPrefs.get().addLoginStatusListener(this);
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNoItemView();

        // Each rating event drops the current items and refetches from page 1, so a new or changed
        // rating appears without a manual refresh; the emitted row itself is not read.
        addDisposable(LazyRequest.get().bus().getRatingItemsBus()
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(movieReviewDbRow -> {
                    getAdapter().clearItems();
                    getMvpPresenter().getMovies(1);
                }));
    }

    @Override
    public void onDestroy() {
        CinephilesPrefs.get().removeLoginStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogin() {
        setupNoItemView();
        getMvpPresenter().getMovies(1);
    }

    @Override
    public void onLogout() {
        setupNoItemView();
        // Nothing is fetched on logout; clearing the adapter and rechecking the count lets the
        // login-needed empty state show.
        getAdapter().clearItems();
        verifyItemCount();
    }

    /**
     * Chooses the empty-state content from the current login flag: signed-in users see the image,
     * the empty-rated text and a search button, while others see no image, a login prompt and a
     * button that opens the login screen.
     */
    private void setupNoItemView() {
        if (CinephilesPrefs.get().isLoggedIn()) {
            noItemView.setNoItemImageVisibility(View.VISIBLE);
            noItemView.setNoItemText(R.string.empty_rated);
            noItemView.setNoItemFab(R.drawable.ic_search,
                    v -> startActivity(SearchActivity.getStartIntent(getContext())));
        } else {
            noItemView.setNoItemImageVisibility(View.GONE);
            noItemView.setNoItemText(R.string.login_needed);
            noItemView.setNoItemFab(R.drawable.ic_login_variant,
                    v -> startActivity(CinephilesLoginActivity.getStartIntent(getContext())));
        }
    }
}

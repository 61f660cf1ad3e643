/*
 * Shows now-playing movies. Creation injects the presenter and adapter, sets the adapter's
 * extra-text type and subscribes to the local-language settings bus. Each emission on that bus
 * reloads page 1, so titles come back for the new language. View creation only sets the
 * empty-state text.
 */
package com.ixridor.movievilla.ui.movies.home.recommended;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.bus.SettingsBus;
import com.ixridor.movievilla.ui.movies.MoviesFragment;
import com.ixridor.rx.RxSchedulers;

import timber.log.Timber;

public class RecommendedMoviesFragment
        extends MoviesFragment<RecommendedMoviesPresenter> {

    public static @NonNull
    RecommendedMoviesFragment newInstance() {
        return new RecommendedMoviesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the adapter and presenter are used in the lines that follow.
        fragmentComponent().inject(this);
        onCreated(savedInstanceState);
        getAdapter().setExtraTextType(0);
        // Subscribed in onCreate rather than onViewCreated, so a language change while the view is
        // gone still triggers a reload; errors are only logged through Timber.
        addDisposable(SettingsBus.getInstance().getLocalLangBus()
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(s -> {
                    getMvpPresenter().getMovies(1);
                }, Timber::e));
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noItemView.setNoItemText(R.string.empty_now_playing);
    }
}

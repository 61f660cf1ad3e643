/*
 * Shows the top-rated movie list by supplying a TopMoviesPresenter to the shared MoviesFragment.
 * Creation runs injection, the base onCreated and an adapter setting in that order, and the view
 * step sets the empty-list text to the top-rated message.
 */
package com.ixridor.movievilla.ui.movies.home.top;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.movies.MoviesFragment;

public class TopMoviesFragment extends MoviesFragment<TopMoviesPresenter> {

    @NonNull
    public static TopMoviesFragment newInstance() {
        return new TopMoviesFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before onCreated and getAdapter so the members it sets are in place when
        // they are used.
        fragmentComponent().inject(this);

        onCreated(savedInstanceState);

        getAdapter().setExtraTextType(1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noItemView.setNoItemText(R.string.empty_top_rated);
    }
}

/*
 * Movies list screen showing recommendations for one movie, whose id arrives in the fragment
 * arguments. onCreate injects dependencies, checks the id and passes it to the presenter, then
 * runs the base setup and sets the adapter's extra text type. onViewCreated sets the empty-state
 * message and a back button.
 */
package com.ixridor.movievilla.ui.movies.detail.recommended;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixridor.core.Preconditions;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.movies.MoviesFragment;

public class RecommendedFragment extends MoviesFragment<RecommendedPresenter> {

    private static final String ARG_MOVIE_ID = "movieId";

    public static RecommendedFragment newInstance(long movieId) {
        Bundle args = new Bundle();
        args.putLong(ARG_MOVIE_ID, movieId);
        RecommendedFragment fragment = new RecommendedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because getMvpPresenter and getAdapter are used below.
        fragmentComponent().inject(this);

        final Bundle args = Preconditions.checkNotNull(getArguments(),
                "Arguments could not be null. Use newInstance method instead to initialize fragment.");
        // A missing id falls back to -1, which fails the check below. An id of -1 passed to
        // newInstance fails the same way.
        long movieId = args.getLong(ARG_MOVIE_ID, -1);
        Preconditions.checkArgument(movieId != -1,
                "Argument {%s} is either not found or has invalid value." +
                        "Use newInstance method instead to initialize fragment.", ARG_MOVIE_ID);

        if (getMvpPresenter().isInit()) {
            getMvpPresenter().setMovieId(movieId);
        }

        onCreated(savedInstanceState);
        getAdapter().setExtraTextType(1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noItemView.setNoItemText(R.string.empty_recommended_movies_msg);
        // The empty-state button acts like the back key.
        noItemView.setNoItemFab(R.drawable.ic_arrow_back, v -> getActivity().onBackPressed());
    }
}

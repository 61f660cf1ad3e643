/*
 * Shows the movies a person is known for, reusing the list, adapter and paging of MoviesFragment.
 * Arguments come from newInstanceBundle and are read in onCreate. The person id is required. An
 * optional movie list with a scroll index lets the screen show movies it already has instead of
 * fetching page 1. The presenter gets the id only when it reports isInit, and onViewCreated then
 * loads any supplied movies into the adapter and scrolls to the index.
 */
package com.ixridor.movievilla.ui.people.detail.known;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixridor.core.Preconditions;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.ui.movies.MoviesFragment;

import java.util.List;

import org.parceler.Parcels;

public class KnownForFragment extends MoviesFragment<KnownForPresenter> {

    private static final String ARG_POSITION = "ARG_POSITION";
    private static final String ARG_PEOPLE_ID = "peopleId";
    private static final String ARG_MOVIES = "movies";

    /**
     * Adapter row to scroll to when supplied movies are shown; it is set back to 0 once used.
     */
    private int position = 0;
    private List<Movie> movies = null;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.no_item_layout) NoItemView noItemView;

    @NonNull
    public static KnownForFragment newInstance(@NonNull Bundle args) {
        KnownForFragment fragment = new KnownForFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the arguments newInstance expects: the person id, the movies wrapped with Parceler so
     * the list fits in a Bundle, and the row index to open at.
     */
    public static Bundle newInstanceBundle(long peopleId, @NonNull List<Movie> movies, int index) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_PEOPLE_ID, peopleId);
        bundle.putInt(ARG_POSITION, index);
        bundle.putParcelable(ARG_MOVIES, Parcels.wrap(movies));
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the presenter and adapter fields, which the lines below read through
        // getMvpPresenter and getAdapter.
        fragmentComponent().inject(this);

        Bundle args = Preconditions.checkNotNull(getArguments(),
                "Arguments could not be null. Use newInstance method instead to initialize fragment.");
        // -1 is returned when the key is absent, so the check rejects both a missing id and an
        // explicit -1. An id of 0 passes here, but KnownForPresenter.getMovies throws for 0.
        long peopleId = args.getLong(ARG_PEOPLE_ID, -1);
        Preconditions.checkArgument(peopleId != -1,
                "Argument {%s} is either not found or has invalid value." +
                        "Use newInstance method instead to initialize fragment.",
                        ARG_PEOPLE_ID);

        // movies given in the arguments are shown instead of loading the first page
        if (args.containsKey(ARG_MOVIES)) {
            movies = Parcels.unwrap(args.getParcelable(ARG_MOVIES));
            position = args.getInt(ARG_POSITION, 0);
        }

        // The presenter is created from the saved state before isInit is queried, so its answer
        // reflects any restored state.
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);

        if (getMvpPresenter().isInit()) {
            getMvpPresenter().setPeopleId(peopleId);

            // With supplied movies there is no fetch; onViewCreated shows them instead.
            if (movies == null) {
                // also get first page of movies;
                getMvpPresenter().getMovies(1);
            }
        }

        // Uses the same extra text type, 1, that KnownForMiniAdapter sets on each movie view.
        getAdapter().setExtraTextType(1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Supplied movies are pushed only under the same isInit condition that decided about the
        // page 1 fetch in onCreate.
        if (getMvpPresenter().isInit()) {
            if (movies != null) {
                getAdapter().setMovies(movies);
                // Records the supplied list as page 1, the same page that getMovies(1) would
                // otherwise have loaded.
                scrollListener.setCurrentPage(1); // first page is already showing
                // Example: from the mini adapter's view-all cell, the index is 10, so the list
                // opens at the 11th movie, the first one not shown in the preview.
                recyclerView.scrollToPosition(position);
                position = 0; // every later refresh should start from first movie
            }
        }

        noItemView.setNoItemText(R.string.no_movie_available);
        noItemView.setNoItemFab(R.drawable.ic_arrow_back,
                v -> getActivity().onBackPressed());
    }
}

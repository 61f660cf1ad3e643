/*
 * Abstract grid screen for a paged movie list that a presenter of type MP fills through
 * MoviesMvpView. Dagger injects the presenter and adapter, and ButterKnife binds the views in
 * onViewCreated. setupUi then wires the grid, item clicks and an endless-scroll listener that asks
 * the presenter for further pages. Page 1 results replace the list through showMovies, later pages
 * append through showMoreMovies, and verifyItemCount toggles the empty-state view.
 */
package com.ixridor.movievilla.ui.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.component.EndlessRecyclerViewScrollListener;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.helper.DynamicBottomPadding;
import com.ixridor.movievilla.component.helper.DynamicBottomPaddingImpl;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.component.widget.SpacingItemDecoration;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.util.AppUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class MoviesFragment<MP extends AbsMoviesPresenter>
        extends BaseMvpFragment<MP, MoviesMvpView>
        implements MoviesMvpView, DynamicBottomPadding {

    @Inject
    MP presenter;
    @Inject
    MoviesAdapter adapter;

    public MP getMvpPresenter() {
        return presenter;
    }

    public MoviesAdapter getAdapter() {
        return adapter;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.retry_layout)
    View retryView;
    @BindView(R.id.no_item_layout)
    protected NoItemView noItemView;

    protected EndlessRecyclerViewScrollListener scrollListener;

    private DynamicBottomPaddingImpl dynamicBottomPadding;

    public MoviesFragment() {
        dynamicBottomPadding = new DynamicBottomPaddingImpl();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dynamicBottomPadding.onCreate(requireContext());
    }

    /**
     * Uses the presenter, so it must run after injection. The fragment registers as state listener
     * before the isInit check, so the first load reports to it; when isInit() is false, no request
     * is made here.
     */
    protected void onCreated(@Nullable final Bundle savedInstanceState) {
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);
        if (getMvpPresenter().isInit()) {
            getMvpPresenter().getMovies(1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.movies_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        adapter.setContext(getContext());

        setupUi();
    }

    @Override
    public void showMovies(Result<Movie> movies) {
        // Order matters: clearing, scrolling to the top and resetting the listener before
        // appending makes page 1 a fresh start. Without the reset, the listener's page count would
        // continue from the old list.
        adapter.clearItems();
        recyclerView.scrollToPosition(0);
        scrollListener.resetState();
        showMoreMovies(movies);
    }

    @Override
    public void showMoreMovies(Result<Movie> movies) {
        AppUtils.processResult(scrollListener, movies);
        adapter.addMovies(movies.results);
        // Re-checked after every page, so an empty first page shows the no-item view.
        verifyItemCount();
    }

    @Override
    protected void onChangeRegion() {
        // Empties the list and reloads from page 1, which the presenter routes to showMovies, so
        // the scroll state is reset too.
        adapter.setMovies(new ArrayList<>());
        getMvpPresenter().getMovies(1);
    }

    @Override
    protected void onChangeImageQuality() {
        // Forces every row to rebind; skipped while the adapter field is still null.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void setupUi() {
        noItemView.setNoItemText(R.string.no_movie_available);
        noItemView.setNoItemFabVisibility(View.GONE);

        int columns = AppUtils.getAutoColumns();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columns);
        // Every item spans one column, so a row holds exactly `columns` movies. Caching span
        // indices is valid because span sizes never change.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        };
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);

        // Hands these four views to the padding helper, so later setHasBottomPadding calls can
        // adjust them.
        dynamicBottomPadding.attach(recyclerView, noItemView, retryView, progressBar);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> startActivity(DetailActivity.getStartIntent(getContext(),
                adapter.getMovie(position))));

        // The listener is a fragment field and outlives the view. On a recreated view, it is
        // reused with the new layout manager and keeps its page state instead of starting again at
        // page 1.
        if (scrollListener == null) {
            scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // page comes from the listener's own counter. These requests reach the
                    // presenter's getMovies and, for pages other than 1, come back through
                    // showMoreMovies.
                    getMvpPresenter().getMovies(page);
                }
            };
        } else {
            scrollListener.setLayoutManager(gridLayoutManager);
        }
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.addItemDecoration(new SpacingItemDecoration());

        // When the presenter is not in its initial state, onCreated starts no load. The
        // empty-state view is then set from whatever the adapter already holds.
        if (!getMvpPresenter().isInit()) {
            verifyItemCount();
        }
    }

    /**
     * Shows the no-item view only when the adapter is empty: 0 items gives VISIBLE, and 20 items
     * gives GONE.
     */
    public void verifyItemCount() {
        final boolean hasMovies = adapter.getItemCount() > 0;
        noItemView.setVisibility(hasMovies ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setHasBottomPadding(boolean hasBottomPadding) {
        dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
    }

    @Override
    public MoviesMvpView getMvpView() {
        return this;
    }

}

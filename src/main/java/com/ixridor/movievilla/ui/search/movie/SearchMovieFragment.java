/*
 * Shows movie search results in a grid that fetches further pages as the user scrolls. A query
 * from the search screen arrives through onReceiveQuery, which empties the adapter, resets paging
 * and asks the presenter for page one. The presenter answers through showSearchResult, which
 * appends that page's movies and shows or hides the empty view. Scrolling near the end calls the
 * presenter's getMore with the next page number. The query is saved with the instance state so a
 * recreated fragment can run it again, and a region change also runs it again.
 */
package com.ixridor.movievilla.ui.search.movie;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.component.EndlessRecyclerViewScrollListener;
import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.helper.DynamicBottomPadding;
import com.ixridor.movievilla.component.helper.DynamicBottomPaddingImpl;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.component.widget.SpacingItemDecoration;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.SearchMovie;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.movies.MoviesAdapter;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class SearchMovieFragment extends BaseMvpFragment<SearchMoviePresenter, SearchMovieMvpView>
        implements SearchMovieMvpView, SearchActivity.SearchQueryListener, DynamicBottomPadding {

    /**
     * Bundle key that onSaveInstanceState writes the query under and onCreate reads it back from.
     */
    private static final String STATE_QUERY = "STATE_QUERY";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_item_layout)
    NoItemView noItemView;

    @Inject
    SearchMoviePresenter presenter;

    @Inject
    MoviesAdapter adapter;

    /**
     * Last query passed to onReceiveQuery, null until one arrives; onChangeRegion, setupUi and
     * onSaveInstanceState all read it.
     */
    private String query;
    /**
     * Created once in setupUi and kept when the view is rebuilt, so its page state survives; only
     * its layout manager is replaced.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Padding helper that needs a context in onCreate and its views in setupUi, in that order.
     */
    private DynamicBottomPaddingImpl dynamicBottomPadding = new DynamicBottomPaddingImpl();

    public static SearchMovieFragment newInstance() {
        Bundle args = new Bundle();

        SearchMovieFragment fragment = new SearchMovieFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SearchMoviePresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: the presenter and adapter fields stay null until injection fills them.
        fragmentComponent().inject(this);

        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);

        adapter.setExtraTextType(1);

        // Resubmits the saved query only when the presenter reports isInit. A missing or null
        // saved query becomes "", which clears the list, and the presenter then skips the fetch
        // because the query is blank.
        if (getMvpPresenter().isInit() && savedInstanceState != null) {
            onReceiveQuery(savedInstanceState.getString(STATE_QUERY, ""));
        }

        dynamicBottomPadding.onCreate(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through a themed wrapper so the layout uses the movie theme whatever the
        // hosting activity's theme is.
        Context context = new ContextThemeWrapper(getActivity(), R.style.Theme_App_Movie);
        LayoutInflater newInflater = inflater.cloneInContext(context);
        return newInflater.inflate(R.layout.recycler_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // The adapter gets its context before setupUi attaches it to the list.
        this.adapter.setContext(getContext());
        setupUi();
    }

    @Override
    public void showSearchResult(Result<SearchMovie> result) {
        // Copies result.results into a list on the background scheduler, then on the main thread
        // lets AppUtils.processResult update the scroll listener, appends the movies and refreshes
        // the empty view; the subscription is registered through addDisposable.
        addDisposable(Flowable.fromIterable(result.results)
                .subscribeOn(RxSchedulers.background())
                .map(movie -> movie)
                .toList()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(movies -> {
                    AppUtils.processResult(scrollListener, result);

                    // Appends rather than replaces, so pages accumulate; only onReceiveQuery
                    // empties the list.
                    adapter.addMovies(movies);

                    verifyItemCount();
                }));
    }

    @Override
    public void onReceiveQuery(String query) {
        // Clearing and resetting before the fetch keeps the new query's first page from being
        // appended to old results, and restarts the listener's page count.
        adapter.clearItems();

        if (scrollListener != null) {
            scrollListener.resetState();
        }

        this.query = query;

        getMvpPresenter().search(query);
    }

    @Override
    protected void onChangeRegion() {
        // A region change runs the current query again from its first page.
        if (!StringUtils.isBlank(query)) onReceiveQuery(query);
    }

    @Override
    protected void onChangeImageQuality() {
        // The adapter field is null until onCreate injects it, so the redraw is skipped before
        // then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null if no query has arrived; onCreate then reads it back as "".
        outState.putString(STATE_QUERY, query);
    }

    private void setupUi() {
        noItemView.setNoItemText(R.string.no_movie_available);
        noItemView.setNoItemFabVisibility(View.GONE);

        dynamicBottomPadding.attach(recyclerView, noItemView, retryLayout, progressBar);

        // Every item spans one column, so each row holds spanCount items and span index caching is
        // valid. For example, with 3 columns, item 7 lands in row 2, column 1, counting from zero.
        int spanCount = AppUtils.getAutoColumns();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        GridLayoutManager.SpanSizeLookup sizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };
        sizeLookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(sizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // When the view is rebuilt, the existing listener keeps its paging state and is pointed at
        // the new layout manager.
        if (scrollListener == null) {
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {

                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // The presenter stores this page number and fetches it for the current query.
                    getMvpPresenter().getMore(page);
                }
            };
        } else {
            scrollListener.setLayoutManager(layoutManager);
        }

        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addItemDecoration(new SpacingItemDecoration());

        // No fetch is started here, so the empty view is only synced with whatever the adapter
        // already holds.
        if (!getMvpPresenter().isInit() && !StringUtils.isBlank(query)) {
            verifyItemCount();
        }
    }

    private void verifyItemCount() {
        // Empty view is shown exactly when the adapter has no items, for example after a search
        // with zero results.
        boolean hasItems = adapter.getItemCount() > 0;
        noItemView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    @Override
    public SearchMovieMvpView getMvpView() {
        return this;
    }

    @Override
    public void setHasBottomPadding(boolean hasBottomPadding) {
        dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
    }
}

/*
 * Shows people search results in a grid that loads more pages as the user scrolls. A query arrives
 * through onReceiveQuery, which clears the adapter, resets the scroll listener and asks the
 * presenter to search. The presenter calls back showSearchResult, which appends the results and
 * toggles the empty view. The query is saved in the instance state and replayed in onCreate only
 * when the presenter reports it is freshly initialised, so a presenter that kept its state does
 * not search again. Injection in onCreate must run before the presenter or adapter is used.
 */
package com.ixridor.movievilla.ui.search.people;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.SearchPeople;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.util.AppUtils;

import javax.inject.Inject;

public class SearchPeopleFragment
        extends BaseMvpFragment<SearchPeoplePresenter, SearchPeopleMvpView>
        implements SearchPeopleMvpView, SearchActivity.SearchQueryListener, DynamicBottomPadding {

    /**
     * Bundle key under which the current query survives recreation.
     */
    private static final String STATE_QUERY = "STATE_QUERY";

    public static SearchPeopleFragment newInstance() {
        Bundle args = new Bundle();
        SearchPeopleFragment fragment = new SearchPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    SearchPeoplePresenter presenter;
    @Inject
    SearchPeopleAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_layout)
    NoItemView noItemView;

    /**
     * Last query received; null until the first onReceiveQuery, and reused to repeat the search
     * when the region changes.
     */
    private String query;
    /**
     * Created once in setupUi and kept when the view is rebuilt, so its paging state survives;
     * only its layout manager is swapped.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Adjusts the bottom padding of the list and status views; it gets a context in onCreate and
     * the views in setupUi.
     */
    private DynamicBottomPaddingImpl dynamicBottomPadding = new DynamicBottomPaddingImpl();

    @Override
    public SearchPeoplePresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills presenter and adapter, so it must come before every getMvpPresenter call
        // below.
        fragmentComponent().inject(this);
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);

        // Only a fresh presenter needs the saved query replayed. The empty default covers a key
        // that is absent or null, and search then fetches nothing because the query is blank.
        if (getMvpPresenter().isInit() && savedInstanceState != null) {
            onReceiveQuery(savedInstanceState.getString(STATE_QUERY, ""));
        }

        dynamicBottomPadding.onCreate(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Wrapping the activity in the people theme styles only this inflated layout and leaves
        // the activity's own theme unchanged.
        Context context = new ContextThemeWrapper(getActivity(), R.style.Theme_App_People);
        LayoutInflater themedInflater = inflater.cloneInContext(context);
        return themedInflater.inflate(R.layout.recycler_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        setupUi();
    }

    @Override
    public void showSearchResult(Result<SearchPeople> result) {
        AppUtils.processResult(scrollListener, result);
        // Results are appended, not replaced, so each page from getMore is added after the earlier
        // ones.
        adapter.addPeoples(result.results);
        verifyItemCount();
    }

    @Override
    public void onReceiveQuery(String query) {
        // Clearing the items and resetting the listener makes a new query start again from the
        // first page. The listener is still null when a query arrives before the view exists.
        adapter.clearPeoples();
        if (scrollListener != null) scrollListener.resetState();
        this.query = query;
        getMvpPresenter().search(query);
    }

    @Override
    protected void onChangeRegion() {
        // Repeats the current search so the results follow the new region; with no query yet there
        // is nothing to refresh.
        if (!StringUtils.isBlank(query)) onReceiveQuery(query);
    }

    @Override
    protected void onChangeImageQuality() {
        // Rebinding every item reloads its images at the new quality. The adapter is null only
        // before injection.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // query may be null here if nothing has been searched yet.
        outState.putString(STATE_QUERY, query);
    }

    private void setupUi() {
        noItemView.setNoItemImage(R.drawable.ic_man_user);
        noItemView.setNoItemText(R.string.no_people_available);
        noItemView.setNoItemFabVisibility(View.GONE);

        dynamicBottomPadding.attach(recyclerView, noItemView, retryLayout,
                progressBar);

        final int personColumns = AppUtils.getBackdropColumns();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), personColumns);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Reusing the listener across view recreation keeps its page count; it only needs to point
        // at the new grid's layout manager.
        if (scrollListener == null) {
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // page is the next page number worked out by the listener, and the presenter
                    // fetches that page of the stored query.
                    getMvpPresenter().getMore(page);
                }
            };
        } else {
            scrollListener.setLayoutManager(layoutManager);
        }
        recyclerView.addOnScrollListener(scrollListener);

        // Restored state with an existing query: only refresh the empty view
        if (!getMvpPresenter().isInit() && !StringUtils.isBlank(query)) {
            verifyItemCount();
        }
    }

    private void verifyItemCount() {
        // An empty adapter shows the no-item view, and any item hides it.
        boolean hasItem = adapter.getItemCount() > 0;
        noItemView.setVisibility(hasItem ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setHasBottomPadding(boolean hasBottomPadding) {
        dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
    }

    @Override
    public SearchPeopleMvpView getMvpView() {
        return this;
    }
}

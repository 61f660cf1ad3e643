package com.ixridor.movievilla.ui.lists.pub;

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
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.helper.DynamicBottomPadding;
import com.ixridor.movievilla.component.helper.DynamicBottomPaddingImpl;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.component.widget.SpacingItemDecoration;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailActivity;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.mvp.presenter.PresenterState;

import javax.inject.Inject;

/**
 * Grid of public lists with endless paging. The presenter type P decides which lists are fetched.
 * A tap opens the public list.
 */
public abstract class PublicListFragment<P extends AbsPublicListPresenter>
        extends BaseMvpFragment<P, PublicListMvpView>
        implements PublicListMvpView, DynamicBottomPadding {

    @Inject
    P presenter;
    @Inject
    PublicListAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_layout)
    NoItemView noItemView;

    private EndlessRecyclerViewScrollListener scrollListener;

    private DynamicBottomPaddingImpl dynamicBottomPadding = new DynamicBottomPaddingImpl();

    @Override
    public P getMvpPresenter() {
        return presenter;
    }

    @Override
    public PublicListMvpView getMvpView() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dynamicBottomPadding.onCreate(requireContext());
    }

    /**
     * Subclasses call this right after injection in onCreate.
     */
    protected void onCreated(@Nullable final Bundle savedInstanceState) {
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);
        // The adapter is new for every injection, so even a presenter kept across a configuration
        // change must fetch the first page again for this fragment.
        getMvpPresenter().getLists(1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The lists theme is applied to the inflater, as the other list screens do.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_App_Lists);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        return localInflater.inflate(R.layout.recycler_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupUi();
    }

    @Override
    public void showLists(Result<ListShort> lists) {
        // A first page replaces everything and restarts paging.
        adapter.clearItems();
        recyclerView.scrollToPosition(0);
        scrollListener.resetState();
        showMoreLists(lists);
    }

    @Override
    public void showMoreLists(Result<ListShort> lists) {
        AppUtils.processResult(scrollListener, lists);
        adapter.addItems(lists.results);
        verifyItemCount();
    }

    private void setupUi() {
        noItemView.setNoItemImage(R.drawable.ic_view_headline);
        noItemView.setNoItemText(R.string.no_list_available);
        noItemView.setNoItemFabVisibility(View.GONE);

        dynamicBottomPadding.attach(recyclerView, noItemView, retryLayout, progressBar);

        int column = AppUtils.getBackdropColumns();
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), column);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) ->
                startActivity(PublicListDetailActivity.getStartIntent(requireContext(),
                        adapter.getItem(position))));

        // The listener outlives the view and keeps its paging state; a new view only needs the
        // new layout manager.
        if (scrollListener == null) {
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    getMvpPresenter().getLists(page);
                }
            };
        } else {
            scrollListener.setLayoutManager(layoutManager);
        }
        recyclerView.addOnScrollListener(scrollListener);

        // While a fetch runs, the empty view waits for its result.
        if (getMvpPresenter().getPresenterState() != PresenterState.BUSY) {
            verifyItemCount();
        }
    }

    /**
     * The empty view shows exactly when the adapter has no items.
     */
    private void verifyItemCount() {
        boolean hasItems = adapter.getItemCount() > 0;
        noItemView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setHasBottomPadding(boolean hasBottomPadding) {
        dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
    }

}

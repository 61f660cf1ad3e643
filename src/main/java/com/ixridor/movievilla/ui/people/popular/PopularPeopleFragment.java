/*
 * Shows popular people as a grid with endless scrolling, driven by PopularPeoplePresenter.
 * onCreate injects the presenter and adapter, creates the presenter from saved state and asks for
 * page 1 when isInit is true. onViewCreated binds the views and builds the grid; its scroll
 * listener asks for later pages as the user nears the end. The presenter calls showPopularPeople
 * for page 1, which clears and resets the list, and showMorePopularPeople for later pages, which
 * appends. Both end by updating the empty view.
 */
package com.ixridor.movievilla.ui.people.popular;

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
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.helper.DynamicBottomPaddingImpl;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.SearchPeople;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.search.people.SearchPeopleAdapter;
import com.ixridor.movievilla.util.AppUtils;

import javax.inject.Inject;

public class PopularPeopleFragment extends BaseMvpFragment<PopularPeoplePresenter, PopularPeopleMvpView> implements PopularPeopleMvpView {
    @Inject
    PopularPeoplePresenter presenter;

    @Inject
    SearchPeopleAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_item_layout)
    NoItemView noItemView;

    /**
     * Created once per fragment and kept when the view is rebuilt, so its paging state survives;
     * only its layout manager is replaced.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Built along with the fragment, so setHasBottomPadding works even before onCreate runs.
     */
    private DynamicBottomPaddingImpl dynamicBottomPadding = new DynamicBottomPaddingImpl();

    public static PopularPeopleFragment newInstance() {
        // The arguments bundle stays empty; the fragment takes no parameters.
        Bundle args = new Bundle();

        PopularPeopleFragment fragment = new PopularPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PopularPeoplePresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentComponent().inject(this);

        // The presenter must be created and given its listener before the isInit check and the
        // first request below.
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);

        dynamicBottomPadding.onCreate(requireContext());

        // Loads the first page only when isInit is true; otherwise setupUi just sets the empty
        // view from what the adapter already holds.
        if (getMvpPresenter().isInit()) {
            getMvpPresenter().getPopularPeople();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the people theme laid over the activity's context, so the layout resolves
        // that theme's attributes.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_App_People));
        return inflater.inflate(R.layout.recycler_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        setupUi();
    }

    @Override
    public PopularPeopleMvpView getMvpView() {
        return this;
    }


    @Override
    public void showPopularPeople(Result<SearchPeople> result) {
        // A first-page result empties the adapter, scrolls to the top and resets the scroll
        // listener before appending, so items and paging state from an earlier load do not carry
        // over.
        adapter.clearPeoples();
        recyclerView.scrollToPosition(0);
        scrollListener.resetState();
        showMorePopularPeople(result);
    }

    @Override
    public void showMorePopularPeople(Result<SearchPeople> result) {
        // The result goes to AppUtils.processResult together with the scroll listener; its items
        // are then appended, and the empty view is updated from the new count.
        AppUtils.processResult(scrollListener, result);
        adapter.addPeoples(result.results);
        verifyItemCount();
    }

    private void setupUi() {
        noItemView.setNoItemImage(R.drawable.ic_man_user);
        noItemView.setNoItemText(R.string.no_people_available);
        noItemView.setNoItemFabVisibility(View.GONE);

        // retryLayout and progressBar are inherited fields; all four views are handed to the
        // padding helper.
        dynamicBottomPadding.attach(recyclerView, noItemView, retryLayout, progressBar);

        int columns = AppUtils.getBackdropColumns();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columns);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // When the view is rebuilt the existing listener is reused with the new grid manager,
        // keeping its state. onLoadMore passes the page number it computes straight to the
        // presenter.
        if (scrollListener == null) {
            scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    getMvpPresenter().getPopularPeople(page);
                }
            };
        } else {
            scrollListener.setLayoutManager(gridLayoutManager);
        }
        // The listener is added to the fresh RecyclerView each time setupUi runs.
        recyclerView.addOnScrollListener(scrollListener);

        // When no first load was started, the empty view is set at once from the adapter's current
        // count.
        if (!getMvpPresenter().isInit()) {
            verifyItemCount();
        }
    }

    private void verifyItemCount() {
        // A count of zero or less shows the no-item view; any item hides it.
        boolean noItem = adapter.getItemCount() <= 0;
        noItemView.setVisibility(noItem ? View.VISIBLE : View.GONE);
    }

    private int getBottomPadding() {
        if (DeviceUtils.isLandscape(getContext())) {
            return 0;
        }
        return ViewUtils.getNavigationBarHeight(getContext());
    }

    /**
     * Forwarded to the padding helper; PeopleHomeActivity sets it to true right after newInstance.
     */
    public void setHasBottomPadding(boolean hasBottomPadding) {
        dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
    }
}

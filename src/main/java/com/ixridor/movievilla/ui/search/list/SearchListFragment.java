/*
 * Shows public-list search results in a grid for queries delivered by the search screen.
 * onReceiveQuery clears the adapter, resets the endless scroll listener and asks the presenter for
 * page 1. The listener's onLoadMore calls getMore with the requested page, and each page returned
 * through showSearchResult is appended before the empty view is shown or hidden. The query is kept
 * in saved state. On recreation the search runs again only when the presenter reports isInit();
 * otherwise setupUi just refreshes the empty view for the adapter's existing items.
 */
package com.ixridor.movievilla.ui.search.list;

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
import com.ixridor.movievilla.data.model.cinephiles.ApiResult;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.lists.pub.PublicListAdapter;
import com.ixridor.movievilla.ui.lists.pub.detail.PublicListDetailActivity;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.util.AppUtils;

import javax.inject.Inject;

/**
 * Fragment Class to Show Search Result For {@link com.ixridor.movievilla.data.model.cinephiles.ListShort}.
 */
public class SearchListFragment extends BaseMvpFragment<SearchListPresenter, SearchListMvpView> implements SearchListMvpView, SearchActivity.SearchQueryListener, DynamicBottomPadding {

  /// region Constants :

  private static final String STATE_QUERY = "STATE_QUERY";

  /// endregion

  @Inject
  PublicListAdapter adapter;

  @Inject
  SearchListPresenter presenter;


  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.no_item_layout)
  NoItemView noItemView;

  /**
   * Created once per fragment instance and kept across view recreation; a later view only hands it
   * the new layout manager in setupUi.
   */
  private EndlessRecyclerViewScrollListener scrollListener;
  /**
   * Last query received, saved under STATE_QUERY so a recreated fragment can search again.
   */
  private String query;

  /**
   * Delegate that carries out the DynamicBottomPadding interface for this fragment's views.
   */
  private DynamicBottomPaddingImpl dynamicBottomPadding = new DynamicBottomPaddingImpl();

  public static SearchListFragment newInstance() {
    Bundle args = new Bundle();

    SearchListFragment fragment = new SearchListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public SearchListPresenter getMvpPresenter() {
    return presenter;
  }

  /// region Fragment Override :

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, since the presenter and adapter used below are injected fields.
    fragmentComponent().inject(this);

    // The presenter is created and given this fragment as state listener before any search starts
    // from the restored query.
    getMvpPresenter().create(savedInstanceState);
    getMvpPresenter().setOnPresenterStateChangeListener(this);

    // A saved query is searched again only if the presenter reports isInit(); a missing key gives
    // "", which the presenter's search ignores.
    if (getMvpPresenter().isInit() && savedInstanceState != null) {
      onReceiveQuery(savedInstanceState.getString(STATE_QUERY, ""));
    }

    dynamicBottomPadding.onCreate(requireContext());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Temporarily apply the ListTheme so the inflater can take the correct Theme values
    Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_App_Lists);
    // The cloned inflater resolves theme attributes in the layout against Theme_App_Lists instead
    // of the host activity theme.
    LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
    View view = localInflater.inflate(R.layout.recycler_layout, container, false);

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    setupUi();
  }

  /// endregion

  /// region Search Query Listener Override :

  @Override
  public void onReceiveQuery(String query) {
    // Old items are cleared and paging reset so results of a new query never mix with the previous
    // one; scrollListener is still null when this runs from onCreate, before setupUi.
    adapter.clearItems();
    if (scrollListener != null) {
      scrollListener.resetState();
    }

    this.query = query;
    getMvpPresenter().search(query);
  }

  /// endregion

  /// region Search List Mvp View Override :

  @Override
  public void showSearchResult(ApiResult<Result<ListShort>> result) {
    AppUtils.processResult(scrollListener, result.data);

    // Items are appended rather than replaced, so each page loaded through getMore extends the
    // list.
    adapter.addItems(result.data.results);
    verifyItemCount();
  }

  /// endregion

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(STATE_QUERY, query);
  }

  /// region UI :

  private void setupUi() {
    noItemView.setNoItemImage(R.drawable.ic_view_headline);
    noItemView.setNoItemText(R.string.no_list_available);
    noItemView.setNoItemFabVisibility(View.GONE);

    // retryLayout and progressBar are not bound in this class; they come from the base fragment.
    dynamicBottomPadding.attach(recyclerView, noItemView, retryLayout, progressBar);

    int column = AppUtils.getBackdropColumns();
    GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), column);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    recyclerView.addItemDecoration(new SpacingItemDecoration());
    recyclerView.setAdapter(adapter);
    // Tapping an item opens that list's detail screen with request code 111.
    adapter.setOnItemClickListener((view, adapterPosition) -> {
      startActivityForResult(PublicListDetailActivity.getStartIntent(requireContext(), adapter.getItem(adapterPosition)), 111);
    });

    // Keeping the existing listener preserves its paging state when the view is recreated.
    if (scrollListener == null) {
      scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
          getMvpPresenter().getMore(page);
        }
      };
    } else {
      scrollListener.setLayoutManager(layoutManager);
    }

    recyclerView.addOnScrollListener(scrollListener);

    // When the presenter is not freshly initialised and a query exists, no search is made here;
    // only the empty view is refreshed for the items the adapter already holds.
    if (!getMvpPresenter().isInit() && !StringUtils.isBlank(query)) {
      verifyItemCount();
    }
  }

  /**
   * Shows the empty view exactly when the adapter holds no items.
   */
  private void verifyItemCount() {
    boolean isItemExist = adapter.getItemCount() > 0;
    noItemView.setVisibility(isItemExist ? View.GONE : View.VISIBLE);
  }

  /// endregion

  /// region Dynamic Bottom Padding Implementation :

  @Override
  public void setHasBottomPadding(boolean hasBottomPadding) {
    dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
  }

  /// endregion

  @Override
  public SearchListMvpView getMvpView() {
    return this;
  }

}

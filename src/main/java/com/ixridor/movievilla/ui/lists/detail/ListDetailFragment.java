/*
 * Shows the movies of one list as a poster grid and lets the user select, remove, reorder, rename
 * or delete them. The open type comes from the arguments bundle: favorites, watchlist, or a custom
 * list carried as a ListShort. That type decides which presenter load runs, which empty text and
 * title show, and which menu items appear. Loaded data arrives through showData, which fills the
 * adapter and subscribes to a change bus for that list id; each change clears the grid and asks
 * the presenter to retry. Drag-and-drop and multi-selection exclude each other and are switched
 * through the rearrange menu item.
 */
package com.ixridor.movievilla.ui.lists.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.core.ui.CoreActivity;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.helper.DynamicBottomPadding;
import com.ixridor.movievilla.component.helper.DynamicBottomPaddingImpl;
import com.ixridor.movievilla.component.helper.SimpleItemTouchHelperCallback;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.component.widget.SpacingItemDecoration;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.Settings;
import com.ixridor.movievilla.data.model.cinephiles.ListFull;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.lists.add.NewListDialog;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class ListDetailFragment extends
        BaseMvpFragment<ListDetailPresenter, ListDetailMvpView> implements ListDetailMvpView,
        NewListDialog.NewListListener, CinephilesPrefs.LoginStatusListener, DynamicBottomPadding {

    private static final String KEY_LIST_SHORT = "KEY_LIST_SHORT";
    private static final String KEY_IS_SET_OWN_TITLE = "KEY_IS_SET_OWN_TITLE";
    private static final String KEY_OPEN_TYPE = "KEY_OPEN_TYPE";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_layout)
    NoItemView noItemView;
    @Inject
    ListMoviePosterAdapter adapter;
    /**
     * True while the adapter reports an active selection; it decides which menu items are visible.
     */
    private boolean isSelectionActive = false;
    @Inject
    ListDetailPresenter presenter;
    /**
     * Id of the shown list. It stays null until onViewCreated sets it on a first load, and move
     * and removal requests are sent against it.
     */
    private Long listId;
    private ListShort listShort;
    private Disposable disposable;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The starting value comes from the list-selection-mode setting in onCreate; the rearrange
     * action toggles it afterwards.
     */
    private boolean isDragActive = false;
    private DynamicBottomPaddingImpl dynamicBottomPadding = new DynamicBottomPaddingImpl();
    /**
     * Open types are stored under KEY_OPEN_TYPE; CUSTOM is 0, which also matches the getInt
     * default for a missing key.
     */
    public static final int OPEN_TYPE_CUSTOM = 0;
    public static final int OPEN_TYPE_FAVORITE = 1;
    public static final int OPEN_TYPE_WATCHLIST = 2;
    private int type;


    public ListDetailFragment() {

    }


    /**
     * Same as newInstance(bundle, false): the fragment leaves the action bar title alone.
     */
    public static ListDetailFragment newInstance(@NonNull Bundle bundle) {
        return newInstance(bundle, false);
    }


    /**
     * Writes the title flag into the caller's own bundle before attaching it as the arguments, so
     * the bundle passed in is changed.
     */
    public static ListDetailFragment newInstance(@NonNull Bundle bundle,
                                                 boolean isSetOwnTitle) {
        ListDetailFragment instance = new ListDetailFragment();
        bundle.putBoolean(KEY_IS_SET_OWN_TITLE, isSetOwnTitle);
        instance.setArguments(bundle);
        return instance;
    }


    /**
     * A custom-list bundle holds type CUSTOM plus the ListShort wrapped with Parceler; the
     * favorite and watchlist bundles carry only the type.
     */
    public static Bundle getStartBundle(@NonNull ListShort list) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OPEN_TYPE, OPEN_TYPE_CUSTOM);
        bundle.putParcelable(KEY_LIST_SHORT, Parcels.wrap(list));
        return bundle;
    }


    public static Bundle getStartBundleForFavorite() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OPEN_TYPE, OPEN_TYPE_FAVORITE);
        return bundle;
    }


    public static Bundle getStartBundleForWatchlist() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_OPEN_TYPE, OPEN_TYPE_WATCHLIST);
        return bundle;
    }


    @Override
    public ListDetailPresenter getMvpPresenter() {
        return presenter;
    }


    @Override
    public ListDetailMvpView getMvpView() {
        return this;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so a logout while the fragment exists finishes
        // the host activity.
        CinephilesPrefs.get().addLoginStatusListener(this);
        fragmentComponent().inject(this);
        // Injection must come first, because the presenter used here is an injected field.
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);
        setHasOptionsMenu(true);
        dynamicBottomPadding.onCreate(requireContext());
        // Setting value 1 starts the screen in rearrange mode; setupUi applies it once the item
        // touch helper exists.
        isDragActive = Settings.getInstance().getListSelectionMode() == 1;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_layout, container, false);
    }


    /**
     * Resolves the open type without throwing. A favorite or watchlist type is returned directly.
     * A custom type returns FAVORITE or WATCHLIST when the list's tag matches, and CUSTOM for any
     * other tag. A missing list, an unknown type or any exception all give CUSTOM. For example, a
     * custom bundle whose list tag is "watchlist" yields 2.
     */
    public static int getOpenType(@NonNull Bundle bundle) {
        int type = 0;

        try {
            int openType = bundle.getInt(KEY_OPEN_TYPE);
            if (openType == OPEN_TYPE_FAVORITE || openType == OPEN_TYPE_WATCHLIST) {
                return openType;
            } else if (openType == OPEN_TYPE_CUSTOM) {
                ListShort list = (ListShort) Parcels.unwrap(bundle.getParcelable(KEY_LIST_SHORT));
                if (list != null) {
                    // Custom lists tagged as favorite or watchlist open as those types
                    if ("Favorite".equalsIgnoreCase(list.tag)) {
                        type = OPEN_TYPE_FAVORITE;
                    } else if ("WatchList".equalsIgnoreCase(list.tag)) {
                        type = OPEN_TYPE_WATCHLIST;
                    }
                    return type;
                }
            }
        } catch (Exception ignored) {

        }

        return OPEN_TYPE_CUSTOM;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // setupUi runs before listId is assigned below, so on a first creation its bus
        // subscription gets id 0 and is skipped; the subscription then starts from showData.
        setupUi();

        // The host must be a CoreActivity with a support action bar; the title is set on it only
        // when the own-title flag is true.
        ActionBar ab = Preconditions.checkNotNull(((CoreActivity) requireActivity()).getSupportActionBar());
        Bundle bundle = Preconditions.checkNotNull(getArguments(),
                                     "Arguments could not be null. Use newInstance method instead to initialize fragment.");
        type = getOpenType(bundle);
        boolean isSetOwnTitle = bundle.getBoolean(KEY_IS_SET_OWN_TITLE, false);

        if (type == OPEN_TYPE_FAVORITE) {
            noItemView.setNoItemText(R.string.empty_favorite_message);
            if (isSetOwnTitle) {
                ab.setTitle(R.string.favorites);
            }

            // A load starts only when the presenter reports isInit(); otherwise setupUi has
            // already checked the adapter's item count instead.
            if (getMvpPresenter().isInit()) {
                listId = CinephilesDb.INSTANCE.getFavoriteId();
                getMvpPresenter().getFavorites();
            }
        } else if (type == OPEN_TYPE_WATCHLIST) {
            noItemView.setNoItemText(R.string.empty_watchlist_message);
            if (isSetOwnTitle) {
                ab.setTitle(R.string.watchlist);
            }

            if (getMvpPresenter().isInit()) {
                listId = CinephilesDb.INSTANCE.getWatchlistId();
                getMvpPresenter().getWatchlist();
            }
        } else {
            noItemView.setNoItemText(R.string.empty_list_detail_message);
            // A custom list needs the wrapped ListShort: its id becomes listId and its name
            // becomes the title.
            listShort = Preconditions.checkNotNull(
                    (ListShort) Parcels.unwrap(bundle.getParcelable(KEY_LIST_SHORT)),
                    "Argument {%s} is either not found or has invalid value." +
                    "Use newInstance method instead to initialize fragment.");
            if (isSetOwnTitle) {
                ab.setTitle(listShort.name);
            }

            if (getMvpPresenter().isInit()) {
                listId = listShort.id;
                getMvpPresenter().getListDetail(listShort.id);
            }
        }
    }


    /**
     * Visibility is rebuilt from isSelectionActive, isDragActive and type each time the menu is
     * invalidated. search_action is never changed. Edit and delete show only for custom lists with
     * no selection. Rearrange shows when nothing is selected, and its check mirrors drag mode.
     * Every other item shows only during a selection.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.list_detail, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() != R.id.search_action) {
                if (item.getItemId() == R.id.edit_action ||
                    item.getItemId() == R.id.delete_action) {
                    item.setVisible(!isSelectionActive && type == OPEN_TYPE_CUSTOM);
                } else if (item.getItemId() == R.id.rearrange_action) {
                    item.setVisible(!isSelectionActive);
                    item.setChecked(isDragActive);
                } else {
                    item.setVisible(isSelectionActive);
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.remove_action:
                // Returns false when nothing is selected, which leaves the event unhandled.
                return removeMovies();
            case R.id.select_all_action:
                adapter.selectAll();
                return true;
            case R.id.invert_selection_action:
                adapter.invertSelection();
                return true;
            case R.id.delete_action:
                // Deletion asks for confirmation first; the positive button calls deleteList,
                // which checks the same condition again.
                if (type == OPEN_TYPE_CUSTOM && (listShort != null || listId > 0)) {
                    new AlertDialog.Builder(requireContext())
                            .setTitle("Are you sure?")
                            .setMessage("After deleting list you won't be able to recover it!")
                            .setPositiveButton(R.string.delete, (d, w) -> deleteList())
                            .setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(requireContext(), "Operation not supported!", Toast.LENGTH_SHORT)
                         .show();
                }
                return true;
            case R.id.edit_action:
                if (type == OPEN_TYPE_CUSTOM && listShort != null) {
                    // Opens the list dialog with this fragment as its listener and the current
                    // list; an edit comes back through onCreateList.
                    NewListDialog dialog = NewListDialog.newInstance(this,
                                                                     1,
                                                                     listShort);
                    dialog.show(requireFragmentManager(), dialog.getTag());
                } else {
                    Toast.makeText(requireContext(), "Operation is not supported!",
                                   Toast.LENGTH_SHORT)
                         .show();
                }
                return true;
            case R.id.rearrange_action:
                toggleDragAndDrop();
                return true;
            case android.R.id.home:
                // Up is reported as handled only when onBackPressed finds no selection and the
                // base handling also consumes it. With a selection, the selection is cleared and
                // false is returned.
                return (onBackPressed() && super.onOptionsItemSelected(item));
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void setupUi() {
        noItemView.setNoItemImageVisibility(View.GONE);
        noItemView.setNoItemFab(R.drawable.ic_search, view -> {
            startActivity(SearchActivity.getStartIntent(getContext()));
        });

        // Bottom padding is managed across the grid, the empty view, the retry layout and the
        // progress bar together.
        dynamicBottomPadding.attach(recyclerView, noItemView, retryLayout, progressBar);

        int columns = AppUtils.getAutoColumns();
        RecyclerView.LayoutManager manager = new GridLayoutManager(requireContext(), columns);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Selection start and cancel flip isSelectionActive and invalidate the menu, so
        // onCreateOptionsMenu swaps the normal items for the selection items.
        adapter.setSelectionCallback(new ListMoviePosterAdapter.SelectionCallback() {
            @Override
            public void onSelectionStart() {
                isSelectionActive = true;
                requireActivity().invalidateOptionsMenu();
            }


            @Override
            public void onSelectionCancel() {
                isSelectionActive = false;
                requireActivity().invalidateOptionsMenu();
            }
        });

        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter, true,
                                                                                   false);
        // After a move, the rows from the lower to the higher position are redrawn: a move from 5
        // to 2 refreshes 4 rows starting at 2. The moved movie's id is then sent with toPosition +
        // 1, so position 2 is reported as 3.
        callback.setItemMoveListener((fromPosition, toPosition) -> {
            adapter.notifyItemRangeChanged(Math.min(fromPosition, toPosition),
                                           Math.abs(fromPosition - toPosition) + 1);

            LazyRequest.get().moveInsideList(listId, adapter.getMovie(toPosition).id,
                                             toPosition + 1);

        });

        // The helper is created detached; setDragAndDrop attaches it only when drag mode is on.
        itemTouchHelper = new ItemTouchHelper(callback);
        setDragAndDrop(isDragActive);

        // When no fresh load will run, the empty view is shown or hidden from what the adapter
        // already holds.
        if (!getMvpPresenter().isInit()) {
            verifyItemCount();
        }

        // A null listId maps to 0, which subscribeListItemsChange ignores.
        subscribeListItemsChange(listId == null ? 0 : listId);
    }


    /**
     * The empty view is visible exactly when the adapter has no items.
     */
    private void verifyItemCount() {
        boolean hasItems = adapter.getItemCount() > 0;
        noItemView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }


    /**
     * Replaces the adapter's movies, updates the empty view and subscribes to changes for the
     * loaded list's id. The subscription is skipped while an earlier one is still active.
     */
    @Override
    public void showData(@NonNull ListFull list) {
        adapter.setMovies(list.movies);
        verifyItemCount();
        subscribeListItemsChange(list.id);
    }


    /**
     * Only a true result closes the screen and reports RESULT_OK to the caller; false leaves it
     * open.
     */
    @Override
    public void onDeleteList(Boolean isDeleted) {
        if (isDeleted) {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }


    /**
     * Dialog callback after an edit. It applies only when the returned list has the same id as the
     * shown one; then the stored ListShort and the title are replaced. RESULT_OK is set so the
     * caller sees a change.
     */
    @Override
    public void onCreateList(@NonNull ListShort list) {
        if (listShort != null && listShort.id == list.id) {
            requireActivity().setResult(Activity.RESULT_OK);
            listShort = list;
            ActionBar ab = ((CoreActivity) requireActivity()).getSupportActionBar();
            if (ab != null) {
                ab.setTitle(list.name);
            }
        }
    }


    private boolean removeMovies() {
        List<Long> items = adapter.getSelectedItems();
        if (items.size() == 0) {
            return false;
        }

        // Favorites and the watchlist are removed through their add methods with false. A custom
        // list is removed by id, and only once listId is known.
        if (type == OPEN_TYPE_FAVORITE) {
            getMvpPresenter().addToFavorite(items, false);
        } else if (type == OPEN_TYPE_WATCHLIST) {
            getMvpPresenter().addToWatchlist(items, false);
        } else if (type == OPEN_TYPE_CUSTOM && listId != null) {
            getMvpPresenter().removeFromList(listId, items);
        }

        // The selection is cleared even when no request was sent, such as for a custom list whose
        // listId is still null.
        adapter.clearSelection();
        return true;
    }


    private boolean deleteList() {
        // Uses the ListShort id when one is present and falls back to listId otherwise.
        if (type != OPEN_TYPE_CUSTOM || (listShort == null && listId <= 0)) {
            return false;
        }

        getMvpPresenter().deleteList(listShort != null ? listShort.id : listId);
        return true;
    }


    /**
     * Returns true when nothing is selected, meaning the caller may go back. Otherwise it clears
     * the selection, consumes the press and returns false.
     */
    public boolean onBackPressed() {
        if (adapter.getSelectedItemCount() == 0) {
            return true;
        } else {
            adapter.clearSelection();
            return false;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    private boolean hasDifference(List<Long> ids) {
        if (ids.size() != adapter.getItemCount()) {
            return true;
        }

        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (!ids.contains(adapter.getMovie(i).id)) {
                return true;
            }
        }

        return false;
    }


    /**
     * While the current disposable is active, later calls do nothing, even with another id, and id
     * 0 never subscribes. Events are observed on the main thread; each change empties the grid and
     * has the presenter reload through retry. The disposable is also handed to addDisposable.
     */
    private void subscribeListItemsChange(long id) {
        if (disposable == null || disposable.isDisposed()) {
            if (id != 0) {
                disposable = LazyRequest.get()
                                        .bus()
                                        .getListItemsBus(id)
                                        .subscribeOn(RxSchedulers.background())
                                        .observeOn(RxSchedulers.mainThread())
                                        .subscribe(change -> {
                                            adapter.clear();
                                            getMvpPresenter().retry();
                                        });
                addDisposable(disposable);
            }
        }
    }


    @Override
    public void onDestroy() {
        CinephilesPrefs.get().removeLoginStatusListener(this);
        super.onDestroy();
    }


    /**
     * Rebinds every poster so the new image quality takes effect.
     */
    @Override
    protected void onChangeImageQuality() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onLogin() {
        // ignore
    }


    /**
     * Logging out closes the host activity.
     */
    @Override
    public void onLogout() {
        requireActivity().finish();
    }


    @Override
    public void setHasBottomPadding(boolean hasBottomPadding) {
        dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
    }


    /**
     * Invalidates the menu so the rearrange item's checked state follows isDragActive.
     */
    private void toggleDragAndDrop() {
        setDragAndDrop(!isDragActive);
        requireActivity().invalidateOptionsMenu();
    }


    /**
     * Drag mode and selection exclude each other. When drag mode is on, selection is disabled and
     * the touch helper is attached; when off, selection returns and attaching null detaches the
     * helper.
     */
    private void setDragAndDrop(boolean isActive) {
        isDragActive = isActive;
        if (isDragActive) {
            adapter.setSelectionEnabled(false);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            adapter.setSelectionEnabled(true);
            itemTouchHelper.attachToRecyclerView(null);
        }
    }
}

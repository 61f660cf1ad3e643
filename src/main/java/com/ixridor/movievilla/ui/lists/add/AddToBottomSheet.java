/*
 * Shows a bottom sheet where the user adds the given movie to one of their lists or removes it.
 * Lists are read from CinephilesDb on a background thread, with the Favorite and WatchList tags
 * skipped, then sorted by name and given to AddToAdapter. A tap queues the add or remove through
 * LazyRequest and dismisses the sheet. A new list is made through NewListDialog, whose
 * onCreateList callback adds the movie to it.
 */
package com.ixridor.movievilla.ui.lists.add;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.LongSparseArray;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.rx.RxSchedulers;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddToBottomSheet extends BottomSheetDialogFragment 
        implements NewListDialog.NewListListener {

  private static final String ARG_MOVIE_ID = "ARG_MOVIE_ID";

  public static AddToBottomSheet newInstance(long movieId) {
    Bundle args = new Bundle();
    args.putLong(ARG_MOVIE_ID, movieId);
    AddToBottomSheet fragment = new AddToBottomSheet();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.add_button) View addButton;
  @BindView(R.id.title_text) AppCompatTextView titleText;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.no_item_layout) NoItemView noItemView;

  private AddToAdapter adapter = new AddToAdapter();
  private @Nullable BottomSheetBehavior bottomSheetBehavior;
  private long movieId;
  private View view;

  private Disposable disposable;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = Preconditions.checkNotNull(getArguments(), 
            "Arguments could not be null, use newInstance method instead");
    // The default of -1 counts as missing, so checkArgument fails unless newInstance was given a
    // real id.
    movieId = args.getLong(ARG_MOVIE_ID, -1);
    Preconditions.checkArgument(movieId != -1, "Invalid movieId");
  }

  @Override public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, getTheme());

    view = View.inflate(getContext(), R.layout.add_to_fragment, null);
    dialog.setContentView(view);
    ButterKnife.bind(this, view);

    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

    if (behavior instanceof BottomSheetBehavior) {
      bottomSheetBehavior = (BottomSheetBehavior) behavior;
      bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
        @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
          // Once the sheet is swiped fully hidden, dismiss closes the dialog as well.
          if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss();
        }

        @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
      });

      // Set peek height if landscape mode.
      if (DeviceUtils.isLandscape(requireContext())) {
        bottomSheetBehavior.setPeekHeight(ViewUtils.dpToPx(250));
      }
    }

    setupUi();
  }

  private void setupUi() {
    noItemView.setNoItemImageVisibility(View.GONE);
    noItemView.setNoItemText(R.string.empty_list_message);
    noItemView.setNoItemFab(R.drawable.ic_add, R.color.list_accent, view -> createNewList());
    addButton.setOnClickListener(view -> createNewList());

    // A grid with a span count of 1 lays the rows out as a single column.
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener((view, position)
        -> {
      AddToAdapter.Item item = adapter.getItems().get(position);
      if (item.listId == -1) createNewList();
      else if (item.added) removeFromList(item.listId);
      else addToList(item.listId);
    });

    // fromCallable emits one list. doAfterNext disposes the subscription once that list is
    // handled, and onDestroyView disposes it if the sheet closes before loading ends.
    disposable = Observable.fromCallable(this::getListItems)
        .subscribeOn(RxSchedulers.background())
        .observeOn(RxSchedulers.mainThread())
        .doAfterNext(items -> disposable.dispose())
        .subscribe(items -> {
          adapter.setItems(items);

          // With no lists, the add button is hidden and the empty view with its own create button
          // is shown. The sheet's height and peek are both set to 250 dp.
          if (items.size() == 0) {
            addButton.setVisibility(View.GONE);
            noItemView.setVisibility(View.VISIBLE);
            if (bottomSheetBehavior != null) {
              int peekHeight = ViewUtils.dpToPx(250);
              view.getLayoutParams().height = peekHeight;
              bottomSheetBehavior.setPeekHeight(peekHeight);
            }
          }
        });
  }

  private List<AddToAdapter.Item> getListItems() {
    List<AddToAdapter.Item> result = new ArrayList<>();
    LongSparseArray<ListShort> listMap = CinephilesDb.INSTANCE.getLists();
    for (int i = 0; i < listMap.size(); i++) {
      ListShort l = listMap.get(listMap.keyAt(i));
      // Tags are compared ignoring case. added is true when this list's movieIds already contain
      // the movie.
      if (l != null && !"Favorite".equalsIgnoreCase(l.tag) &&
              !"WatchList".equalsIgnoreCase(l.tag)) {
        result.add(new AddToAdapter.Item(l.id, l.name, l.movieIds.contains(movieId)));
      }
    }

    // Null items sort first, then items with null names, and the rest follow case-sensitive
    // String.compareTo. So "Zoo" sorts before "apple".
    Collections.sort(result, (a, b) -> {
      if (a == null && b == null) return 0;
      else if (a == null) return -1;
      else if (b == null) return 1;
      else if (a.listName == null && b.listName == null) return 0;
      else if (a.listName == null) return -1;
      else if (b.listName == null) return 1;
      else return a.listName.compareTo(b.listName);
    });
    return result;
  }

  private void createNewList() {
    // Because this fragment is the target, NewListDialog reports back through onCreateList here.
    NewListDialog dialog = NewListDialog.newInstance(this, 1);
    dialog.show(this.requireFragmentManager(), dialog.getTag());
  }

  @Override public void onCreateList(@NonNull ListShort list) {
    addToList(list.id);
  }

  private void addToList(long listId) {
    // The third argument chooses add (true) or remove (false). The sheet closes without waiting
    // for any result.
    LazyRequest.get().addToList(listId, movieId, true);
    dismiss();
  }

  private void removeFromList(long listId) {
    LazyRequest.get().addToList(listId, movieId, false);
    dismiss();
  }

  @Override public void onDestroyView() {
    if (disposable != null) disposable.dispose();
    super.onDestroyView();
  }

  @Override public int getTheme() {
    return R.style.AppTheme_BottomSheetDialogTheme;
  }
}

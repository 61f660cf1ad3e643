package com.ixridor.movievilla.ui.lists.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.helper.DynamicBottomPadding;
import com.ixridor.movievilla.component.helper.DynamicBottomPaddingImpl;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.lists.add.NewListDialog;
import com.ixridor.movievilla.ui.lists.detail.ListDetailActivity;
import com.ixridor.mvp.presenter.PresenterState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The "My lists" tab: the user's lists from the backend. A tap opens the list, and the add button
 * creates a new one through NewListDialog.
 */
public class ListFragment extends BaseMvpFragment<ListPresenter, ListMvpView>
        implements ListMvpView, NewListDialog.NewListListener, DynamicBottomPadding {

    /**
     * Request code for both the list detail screen and the new list dialog.
     */
    private static final int REQUEST_LIST = 1;

    @Inject
    ListPresenter presenter;
    @Inject
    ListAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_layout)
    NoItemView noItemView;
    @BindView(R.id.add_button)
    View addButton;

    private DynamicBottomPaddingImpl dynamicBottomPadding = new DynamicBottomPaddingImpl();

    public static ListFragment newInstance() {
        return new ListFragment();
    }

    @Override
    public ListPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public ListMvpView getMvpView() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);
        dynamicBottomPadding.onCreate(requireContext());
        // The adapter is new for every injection, so a new fragment always loads the lists.
        getMvpPresenter().getLists();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupUi();
    }

    private void setupUi() {
        noItemView.setNoItemImageVisibility(View.GONE);
        noItemView.setNoItemText(R.string.empty_list_message);
        noItemView.setNoItemFab(R.drawable.ic_add, R.color.list_accent, v -> createNewList());
        addButton.setOnClickListener(v -> createNewList());

        dynamicBottomPadding.attach(recyclerView, noItemView, retryLayout, progressBar);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Started for a result, so a renamed or deleted list reloads the lists on return.
        adapter.setOnItemClickListener((v, position) -> startActivityForResult(
                ListDetailActivity.getStartIntent(requireContext(), adapter.getItem(position)),
                REQUEST_LIST));

        // While the first load runs, the empty view waits for its result.
        if (getMvpPresenter().getPresenterState() != PresenterState.BUSY) {
            verifyItemCount();
        }
    }

    @Override
    public void showLists(@NonNull List<ListShort> lists) {
        // Favorites and the watchlist have tabs of their own; they are told apart by tag, as in
        // AddToBottomSheet.
        List<ListShort> customLists = new ArrayList<>();
        for (ListShort list : lists) {
            if (!CinephilesPrefs.TAG_FAVORITE.equalsIgnoreCase(list.tag)
                    && !CinephilesPrefs.TAG_WATCHLIST.equalsIgnoreCase(list.tag)) {
                customLists.add(list);
            }
        }
        adapter.setItems(customLists);
        verifyItemCount();
    }

    /**
     * The empty view, with its own add button, shows exactly when there are no lists.
     */
    private void verifyItemCount() {
        boolean hasItems = adapter.getItemCount() > 0;
        noItemView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        addButton.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }

    private void createNewList() {
        // This fragment is the target, so the dialog reports the new list through onCreateList.
        NewListDialog dialog = NewListDialog.newInstance(this, REQUEST_LIST);
        dialog.show(requireFragmentManager(), dialog.getTag());
    }

    @Override
    public void onCreateList(@NonNull ListShort list) {
        getMvpPresenter().getLists();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ListDetailFragment sets RESULT_OK after a rename or a delete.
        if (requestCode == REQUEST_LIST && resultCode == Activity.RESULT_OK) {
            getMvpPresenter().getLists();
        }
    }

    @Override
    public void setHasBottomPadding(boolean hasBottomPadding) {
        dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
    }
}

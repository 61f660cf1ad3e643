/*
 * Shows the movies of one public list in a grid and lets the user follow or unfollow it from the
 * toolbar. The ListShort read from the arguments supplies the action bar title and the id for the
 * presenter's detail request. The result arrives in showData, which fills the poster adapter. The
 * follow state in isFollowing and canFollow starts from CinephilesDb and then changes through two
 * bus subscriptions and the logout callback. Each change invalidates the options menu, so
 * onPrepareOptionsMenu redraws the follow action from those two fields.
 */
package com.ixridor.movievilla.ui.lists.pub.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.core.ui.CoreActivity;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.bus.LazyRequestBus;
import com.ixridor.movievilla.component.helper.DynamicBottomPadding;
import com.ixridor.movievilla.component.helper.DynamicBottomPaddingImpl;
import com.ixridor.movievilla.component.widget.FollowMenuTextView;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.component.widget.SpacingItemDecoration;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.model.cinephiles.ListFull;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.lists.detail.ListMoviePosterAdapter;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.util.AppUtils;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

public class PublicListDetailFragment
        extends BaseMvpFragment<PublicListDetailPresenter, PublicListDetailMvpView>
        implements PublicListDetailMvpView, DynamicBottomPadding, CinephilesPrefs.LoginStatusListener {
    /**
     * getStartBundle and onViewCreated share this key for the wrapped ListShort.
     */
    private static final String KEY_LIST_SHORT = "KEY_LIST_SHORT";

    @Inject PublicListDetailPresenter presenter;
    @Inject ListMoviePosterAdapter adapter;

    /**
     * Assigned in onViewCreated; the menu handlers and bus callbacks read listShort.id, so they
     * rely on the view having been created first.
     */
    private ListShort listShort;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.no_item_layout) NoItemView noItemView;
    /**
     * Built when the fragment is constructed, so the activity can call setHasBottomPadding right
     * after installing the fragment.
     */
    private DynamicBottomPaddingImpl dynamicBottomPadding = new DynamicBottomPaddingImpl();

    /**
     * isFollowing is the state the follow view displays; canFollow decides whether the follow
     * action is visible at all.
     */
    private boolean isFollowing;
    private boolean canFollow;

    /**
     * Set on every onPrepareOptionsMenu; onOptionsItemSelected reads its current state to work out
     * the toggle.
     */
    private FollowMenuTextView followMenuTextView;

    public static PublicListDetailFragment newInstance(@NonNull Bundle bundle) {
        PublicListDetailFragment fragment = new PublicListDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle getStartBundle(@NonNull ListShort listShort) {
        Bundle bundle = new Bundle();
        // Parcels.wrap turns the ListShort into a Parcelable so that it can travel in a Bundle.
        bundle.putParcelable(KEY_LIST_SHORT, Parcels.wrap(listShort));
        return bundle;
    }

    @Override
    public PublicListDetailPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public PublicListDetailMvpView getMvpView() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);
        // Without this flag the options-menu callbacks never run, and the follow action never
        // appears.
        setHasOptionsMenu(true);
        // Needs a context, so it runs in onCreate rather than at field initialisation.
        dynamicBottomPadding.onCreate(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupUi();

        // The host must be a CoreActivity with a support action bar; otherwise the cast or
        // checkNotNull fails.
        ActionBar ab = Preconditions.checkNotNull(((CoreActivity) requireActivity()).getSupportActionBar());
        Bundle bundle = Preconditions.checkNotNull(getArguments(), "Arguments could not be null. "
                + "Use newInstance method instead to initialize fragment.");
        noItemView.setNoItemText(R.string.empty_list_detail_message);
        listShort = Preconditions.checkNotNull(Parcels.unwrap(bundle.getParcelable(KEY_LIST_SHORT)),
                "Argument {%s} is either not found or has invalid value."
                        + "Use newInstance method instead to initialize fragment.");
        ab.setTitle(listShort.name);

        // The detail is requested only while the presenter is still in its initial state;
        // otherwise setupUi has already checked the empty state against the adapter's existing
        // items.
        if (getMvpPresenter().isInit())
            getMvpPresenter().getListDetail(listShort.id);

        CinephilesDb db = CinephilesDb.INSTANCE;
        // Both flags are first read synchronously from the local database.
        isFollowing = db.isListFollowed(listShort.id);
        canFollow = db.canFollowList(listShort.id);

        LazyRequestBus bus = LazyRequest.get().bus();
        // The list id is checked again inside the callback; a match copies the new follow state
        // and rebuilds the menu. Errors on this stream are logged through Timber.
        addDisposable(bus.getListFollowBus(listShort.id)
                .subscribe(followChange -> {
                    if (listShort.id == followChange.getListId()) {
                        isFollowing = followChange.isFollow();
                        requireActivity().invalidateOptionsMenu();
                    }
                }, Timber::e));
        addDisposable(bus.getListItemsBus(listShort.id)
                .subscribe(listItemChange -> {
                    if (listItemChange.getListId() == listShort.id) {
                        // An item change makes canFollow be read from the database again rather
                        // than derived from the event.
                        canFollow = db.canFollowList(listShort.id);
                        requireActivity().invalidateOptionsMenu();
                    }
                }));
        // Paired with the removal in onDestroyView, so the listener lives as long as the view
        // does.
        CinephilesPrefs.get().addLoginStatusListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.public_list_detail, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem followAction = menu.findItem(R.id.follow_action);
        // The action view declared for follow_action in public_list_detail must be a
        // FollowMenuTextView, or this cast fails.
        followMenuTextView = (FollowMenuTextView) followAction.getActionView();
        // When logged in, a click goes through onOptionsItemSelected, the same path as a menu
        // selection; when logged out, it starts the login flow and changes nothing.
        followMenuTextView.setOnClickListener(v -> {
            CinephilesPrefs cinephilesPrefs = CinephilesPrefs.get();
            if (cinephilesPrefs.isLoggedIn()) {
                onOptionsItemSelected(followAction);
            } else {
                cinephilesPrefs.login(requireContext());
            }
        });
        followMenuTextView.setFollowing(isFollowing);
        // A false canFollow hides the action entirely, whatever isFollowing says.
        followAction.setVisible(canFollow);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.follow_action) {
            // Toggle example: if the view shows following, isFollow becomes false, the title
            // becomes "follow" and an unfollow is sent. This method changes neither isFollowing
            // nor the view; the follow bus subscription updates them.
            boolean isFollow = !followMenuTextView.isFollowing();
            item.setTitle(getText(isFollow ? R.string.following : R.string.follow));
            LazyRequest.get().setListFollow(listShort, isFollow);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupUi() {
        noItemView.setNoItemImageVisibility(View.GONE);
        noItemView.setNoItemFab(R.drawable.ic_search,
                v -> startActivity(SearchActivity.getStartIntent(getContext())));
        // retryLayout and progressBar are inherited fields, padded together with the list and the
        // empty view.
        dynamicBottomPadding.attach(recyclerView, noItemView, retryLayout, progressBar);

        int autoColumns = AppUtils.getAutoColumns();
        GridLayoutManager gridLayouManager = new GridLayoutManager(requireContext(), autoColumns);
        recyclerView.setLayoutManager(gridLayouManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        // Tells RecyclerView that adapter content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setSelectionEnabled(false);

        // An already-initialised presenter may mean the adapter still holds data, so the empty
        // state is checked now; a first load waits for showData instead.
        if (!getMvpPresenter().isInit()) {
            verifyItemCount();
        }
    }

    private void verifyItemCount() {
        // An empty adapter shows the no-item view with its search button; any item at all hides
        // it.
        noItemView.setVisibility(adapter.getItemCount() > 0
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showData(@NonNull ListFull data) {
        adapter.setMovies(data.movies);
        verifyItemCount();
    }

    @Override
    protected void onChangeImageQuality() {
        // All items are rebound so that posters load again at the new quality.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHasBottomPadding(boolean hasBottomPadding) {
        dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
    }

    /*
     * Cinephiles preferences listener
     */

    @Override
    public void onLogin() {}

    @Override
    public void onLogout() {
        // On logout the list is shown as not followed and the action is made visible again,
        // without consulting the database.
        isFollowing = false;
        canFollow = true;
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in onViewCreated, so a logout after the view is gone does not
        // reach invalidateOptionsMenu through requireActivity.
        CinephilesPrefs.get().removeLoginStatusListener(this);
        super.onDestroyView();
    }
}

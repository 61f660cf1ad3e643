/*
 * Shows all movie genres in a grid whose column count comes from AppUtils.getBackdropColumns, and
 * opens a genre's detail screen on tap. onCreate injects GenresPresenter and GenresAdapter and
 * requests the genres only when the presenter's isInit() is true; the presenter answers through
 * showGenres, which hands the list to the adapter and updates the empty view. setupUi runs for
 * each new view and wires the layout manager, spacing, click handling and bottom padding, which
 * setHasBottomPadding can change later.
 */
package com.ixridor.movievilla.ui.movies.home.genre.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.helper.DynamicBottomPadding;
import com.ixridor.movievilla.component.helper.DynamicBottomPaddingImpl;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.component.widget.SpacingItemDecoration;
import com.ixridor.movievilla.data.model.Genre;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.movies.home.genre.detail.GenreDetailActivity;
import com.ixridor.movievilla.util.AppUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The "Genres" tab: a grid of all movie genres. A tap opens the genre's movies.
 */
public class GenresFragment extends BaseMvpFragment<GenresPresenter, GenresPresenter.GenresMvpView>
        implements GenresPresenter.GenresMvpView, DynamicBottomPadding {

    @Inject
    GenresPresenter presenter;
    @Inject
    GenresAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_layout)
    NoItemView noItemView;

    /**
     * Created with the fragment; set up in onCreate and attached to the views on every setupUi.
     */
    private DynamicBottomPaddingImpl dynamicBottomPadding = new DynamicBottomPaddingImpl();

    @NonNull
    public static GenresFragment newInstance() {
        return new GenresFragment();
    }

    @Override
    public GenresPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public GenresPresenter.GenresMvpView getMvpView() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getMvpPresenter(), which returns the injected presenter field.
        fragmentComponent().inject(this);

        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);

        // Needs a context, so it runs in onCreate once the fragment is attached.
        dynamicBottomPadding.onCreate(requireContext());

        // When isInit() is false no request is sent; setupUi then sets the empty view from the
        // genres the adapter already holds.
        if (getMvpPresenter().isInit()) {
            getMvpPresenter().getGenres();
        }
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
    }

    @Override
    public void showGenres(List<Genre> genres) {
        // The adapter keeps this list itself, and the empty view is updated from its new size.
        adapter.setGenres(genres);
        verifyItemCount();
    }

    @Override
    protected void onChangeImageQuality() {
        // The adapter is null until injection in onCreate; rebinding every tile starts a new image
        // load for each.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void setupUi() {
        noItemView.setNoItemText(R.string.no_item_available);
        noItemView.setNoItemFabVisibility(View.GONE);

        // retryLayout and progressBar are not declared here and are used as inherited fields.
        dynamicBottomPadding.attach(recyclerView, noItemView, retryLayout, progressBar);

        // Column count comes from AppUtils.getBackdropColumns, so it is read again each time the
        // view is built.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), AppUtils.getBackdropColumns()));
        // Tells the RecyclerView that adapter content changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        // A tap on a tile whose position is no longer known is ignored; otherwise the genre at
        // that position is opened.
        adapter.setOnItemClickListener((view, position) -> {
            if (position != RecyclerView.NO_POSITION)
                startActivity(GenreDetailActivity.getStartIntent(getContext(), adapter.getGenre(position)));
        });

        // With a loaded presenter no new request is made, so the empty view is set from the
        // adapter's current rows.
        if (!getMvpPresenter().isInit()) {
            verifyItemCount();
        }
    }

    private void verifyItemCount() {
        // Zero genres shows the no-item view; any genre hides it.
        boolean hasItems = adapter.getItemCount() > 0;
        noItemView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    /**
     * Forwarded to the padding helper, which applies it to the views attached in setupUi.
     */
    @Override
    public void setHasBottomPadding(boolean hasBottomPadding) {
        dynamicBottomPadding.setHasBottomPadding(hasBottomPadding);
    }
}

/*
 * Shows one movie's reviews in a single-column list and asks ReviewPresenter for further pages as
 * the user scrolls. newInstance stores the movie id in the arguments; onCreate injects the
 * presenter and adapter, checks the id, and only when the presenter's isInit() is true sets that
 * id and requests page 1. The presenter answers through showReviews for page 1, which clears the
 * rows and resets paging, or showMoreReviews for later pages, which appends. The adapter and
 * scroll listener stay with the fragment while its view is recreated, so setupUi rebinds them to
 * the new views and sets the empty state from rows already held.
 */
package com.ixridor.movievilla.ui.movies.detail.review;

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

import com.ixridor.core.Preconditions;
import com.ixridor.core.component.EndlessRecyclerViewScrollListener;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.Review;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.util.AppUtils;

import javax.inject.Inject;

/**
 * The reviews of one movie, one per row, with endless paging.
 */
public class ReviewFragment extends BaseMvpFragment<ReviewPresenter, ReviewPresenter.ReviewMvpView>
        implements ReviewPresenter.ReviewMvpView {

    /**
     * Key under which newInstance stores the movie id and onCreate reads it back.
     */
    private static final String ARG_MOVIE_ID = "movieId";

    @Inject
    ReviewPresenter presenter;
    @Inject
    ReviewAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_layout)
    NoItemView noItemView;

    /**
     * Created on the first setupUi and reused afterwards, so the page it has reached is not lost
     * when the view is rebuilt.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * The only supported way to create this fragment; onCreate rejects a fragment without these
     * arguments.
     */
    public static ReviewFragment newInstance(long movieId) {
        Bundle args = new Bundle();
        args.putLong(ARG_MOVIE_ID, movieId);
        ReviewFragment fragment = new ReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ReviewPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public ReviewPresenter.ReviewMvpView getMvpView() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any getMvpPresenter() call, which returns the injected presenter field.
        fragmentComponent().inject(this);

        final Bundle args = Preconditions.checkNotNull(getArguments(),
                "Arguments could not be null. Use newInstance method instead to initialize fragment.");
        // -1 is the default for a missing key, so a missing id and an explicit -1 both fail the
        // check below.
        long movieId = args.getLong(ARG_MOVIE_ID, -1);
        Preconditions.checkArgument(movieId != -1,
                "Argument {%s} is either not found or has invalid value." +
                        "Use newInstance method instead to initialize fragment.", ARG_MOVIE_ID);

        // The presenter is created with the saved state and given this fragment as its state
        // listener before any request is made.
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);

        // When isInit() is false no request is sent; setupUi then shows or hides the empty view
        // from the rows the adapter already holds.
        if (getMvpPresenter().isInit()) {
            getMvpPresenter().setMovieId(movieId);
            getMvpPresenter().getReviews(1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // recycler_layout must contain the recycler_view and no_item_layout views bound in
        // onViewCreated.
        return inflater.inflate(R.layout.recycler_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before setupUi, which uses recyclerView and noItemView.
        ButterKnife.bind(this, view);

        setupUi();
    }

    @Override
    public void showReviews(Result<Review> reviews) {
        // Clearing the rows, scrolling to the top and resetting the listener's paging state make
        // page 1 a fresh start; the rows are then added through the same path as later pages.
        adapter.clearItems();
        recyclerView.scrollToPosition(0);
        scrollListener.resetState();
        showMoreReviews(reviews);
    }

    @Override
    public void showMoreReviews(Result<Review> reviews) {
        // The result is passed to AppUtils.processResult together with the scroll listener before
        // its rows are appended and the empty view is updated.
        AppUtils.processResult(scrollListener, reviews);
        adapter.addReviews(reviews.results);
        verifyItemCount();
    }

    private void setupUi() {
        noItemView.setNoItemText(R.string.no_item_available);
        noItemView.setNoItemFabVisibility(View.GONE);

        // A grid with one column gives one review per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Kept across view recreation so the paging state survives; only the layout manager is
        // swapped.
        if (scrollListener == null) {
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // The listener supplies the page number; any page other than 1 comes back from
                    // the presenter through showMoreReviews.
                    getMvpPresenter().getReviews(page);
                }
            };
        } else {
            scrollListener.setLayoutManager(layoutManager);
        }
        // The listener is added to each new RecyclerView; the reused object now reads positions
        // from the new layout manager.
        recyclerView.addOnScrollListener(scrollListener);

        if (!getMvpPresenter().isInit()) {
            verifyItemCount();
        }
    }

    private void verifyItemCount() {
        // For example, a page 1 with no results leaves the adapter at 0 rows and shows the no-item
        // view; any row hides it.
        boolean hasItems = adapter.getItemCount() > 0;
        noItemView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }
}

/*
 * Shows a movie's images in a horizontal RecyclerView and opens the full screen gallery when one
 * is tapped. newInstance stores the movie id and name as arguments, and onCreate reads them and
 * asks the presenter to load images when it reports isInit(). The presenter calls back showImages,
 * which reports the count to a parent that implements DataLoaded, fills the adapter and toggles
 * the empty-state view. A tap passes the adapter's list and position to GalleryActivity.
 */
package com.ixridor.movievilla.ui.movies.detail.images;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.model.MovieImage;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.movies.detail.gallery.GalleryActivity;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * MovieImagesFragment displays movie images.
 */
public class MovieImagesFragment extends BaseMvpFragment<MovieImagesPresenter, MovieImagesMvpView>
        implements MovieImagesMvpView {

    private static final String ARG_MOVIE_ID = "ARG_MOVIE_ID";
    private static final String ARG_MOVIE_NAME = "ARG_MOVIE_NAME";

    @Inject
    MovieImagesPresenter presenter;
    @Inject
    MovieImagesAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindDimen(R.dimen.horizontal_margin)
    int padding;
    @BindView(R.id.no_item_layout)
    NoItemView noItemView;

    private long movieId;
    private String movieName;

    /**
     * Null when there is no parent fragment or the parent does not implement DataLoaded;
     * showImages then skips the callback.
     */
    private DataLoaded dataLoaded;

    /**
     * Use this method to create the fragment; it passes its values as {@link Bundle} arguments.
     *
     * @return A new instance of {@link MovieImagesFragment}
     */
    public static MovieImagesFragment newInstance(long movieId, @NonNull String movieName) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_MOVIE_ID, movieId);
        bundle.putString(ARG_MOVIE_NAME, movieName);
        MovieImagesFragment movieImagesFragment = new MovieImagesFragment();
        movieImagesFragment.setArguments(bundle);
        return movieImagesFragment;
    }

    @Override
    public MovieImagesPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);

        try {
            // A null parent casts without error and leaves dataLoaded null; a parent of another
            // type throws ClassCastException, which is only logged.
            dataLoaded = ((DataLoaded) getParentFragment());
        } catch (ClassCastException ex) {
            Timber.d(ex);
        }

        Bundle arguments = Preconditions.checkNotNull(getArguments(),
                "Arguments could not be null. Use newInstance method instead to initialize fragment.");
        // -1 marks a missing id, and the check below rejects it, so the fragment must be built
        // through newInstance.
        movieId = arguments.getLong(ARG_MOVIE_ID, -1);
        movieName = arguments.getString(ARG_MOVIE_NAME, "");
        Preconditions.checkArgument(movieId != -1,
                "Argument {%s} is either not found or has invalid value." +
                        "Use newInstance method instead to initialize fragment.");

        if (getMvpPresenter().isInit()) {
            getMvpPresenter().getImages(movieId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupUi();
    }

    @Override
    public MovieImagesMvpView getMvpView() {
        return this;
    }

    @Override
    public void showImages(List<MovieImage> images) {
        // The count goes to the parent before the adapter is filled; an empty list reports 0 and
        // shows the empty view.
        if (dataLoaded != null)
            dataLoaded.onImagesLoaded(images.size());
        adapter.setMovieImages(images);
        verifyItemCount();
    }

    private void setupUi() {
        noItemView.setNoItemText(R.string.no_image_available);
        noItemView.setNoItemImage(R.drawable.ic_image);
        noItemView.setBackgroundResource(R.color.dark_bg);
        noItemView.setNoItemFabVisibility(View.GONE);

        // Let items draw into the padding area
        recyclerView.setClipToPadding(false);
        // Horizontal padding together with clipToPadding false insets the first and last items
        // while still letting items scroll across the padded edges.
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // NO_POSITION means the holder no longer maps to an item, so such clicks are ignored.
        adapter.setOnItemClickListener((view, position) -> {
            if (position != RecyclerView.NO_POSITION)
                openGallery(position);
        });
        // When isInit() is false, onCreate starts no load, so the empty view is set here from what
        // the adapter already holds.
        if (!getMvpPresenter().isInit())
            verifyItemCount();
    }

    public void openGallery(int position) {
        // Example: with five images and position 3, the gallery opens at the fourth image without
        // fetching; with an empty adapter it gets only the id and name and loads the images
        // itself.
        Intent intent = adapter.getItemCount() == 0 ? GalleryActivity.getStartIntent(getContext(), movieId, movieName) :
                GalleryActivity.getStartIntent(getContext(), movieId, movieName, adapter.getMovieImages(), position);
        getContext().startActivity(intent);

    }

    /**
     * Check item count of adapter to show noItem view or adapter.
     */
    public void verifyItemCount() {
        boolean itemCountGreaterThanZero = adapter.getItemCount() > 0;
        // With at least one item the empty view is hidden so the list shows; with zero items it
        // covers the list.
        noItemView.setVisibility(itemCountGreaterThanZero ? View.GONE : View.VISIBLE);
    }

    /**
     * Implemented by a parent fragment that wants the number of loaded images.
     */
    public interface DataLoaded {
        void onImagesLoaded(int imagesCount);
    }
}

/*
 * Shows a movie's YouTube videos in a horizontal list and opens one when tapped. onCreate injects
 * the presenter and adapter, reads the movie id set by newInstance and asks the presenter for
 * videos; the presenter later calls showVideos, which reports the count to a DataLoaded parent,
 * fills the adapter and toggles the empty-state view. onViewCreated binds the views and wires
 * layout, adapter and clicks.
 */
package com.ixridor.movievilla.ui.movies.detail.videos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.model.MovieVideo;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MovieVideosFragment extends BaseMvpFragment<MovieVideosPresenter, MovieVideosMvpView>
    implements MovieVideosMvpView {

    private static final String ARG_MOVIE_ID = "ARG_MOVIE_ID";

    @Inject
    MovieVideosPresenter presenter;

    @Inject
    MovieVideosAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_item_layout)
    NoItemView noItemView;

    @BindDimen(R.dimen.horizontal_margin)
    int padding;

    /**
     * Stays null when the parent fragment is absent or does not implement DataLoaded; showVideos
     * then skips the count callback.
     */
    private DataLoaded dataLoaded;

    public static MovieVideosFragment newInstance(long movieId) {
        Bundle args = new Bundle();
        // The id travels in the arguments Bundle so it is available again when the system
        // recreates the fragment.
        args.putLong(ARG_MOVIE_ID, movieId);
        MovieVideosFragment fragment = new MovieVideosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MovieVideosPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since presenter and adapter are null until this call and the
        // next lines use the presenter.
        fragmentComponent().inject(this);
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);

        try {
            // A null parent casts to null without error; only a parent of another type throws,
            // which is logged at debug level.
            dataLoaded = (DataLoaded) getParentFragment();
        } catch (ClassCastException e) {
            Timber.d(e);
        }

        Bundle arguments = Preconditions.checkNotNull(getArguments(),
            "Arguments could not be null. Use newInstance method instead to initialize" +
                " fragment.");
        long movieId = arguments.getLong(ARG_MOVIE_ID, -1L);

        // Videos are requested only when isInit() is true; otherwise setupUi refreshes the empty
        // state from what the adapter already holds.
        if (getMvpPresenter().isInit()) {
            getMvpPresenter().getVideos(movieId);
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
    public void showVideos(List<MovieVideo> movieVideos) {
        if (dataLoaded != null) {
            // The parent hears the count before the adapter changes, e.g. 0 when the filtered list
            // is empty.
            dataLoaded.onVideosLoaded(movieVideos.size());
        }
        adapter.setMovieVideos(movieVideos);

        verifyItemCount();
    }

    private void setupUi() {
        noItemView.setNoItemText(R.string.no_video_available);
        noItemView.setNoItemImage(R.drawable.ic_video_library);
        noItemView.setBackgroundResource(R.color.dark_bg);
        noItemView.setNoItemFabVisibility(View.GONE);

        // clipToPadding false with side padding insets the first and last items while rows still
        // scroll through the padded edges.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(
            new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> {
            if (position != RecyclerView.NO_POSITION) {
                MovieVideo video = adapter.getMovieVideos().get(position);
                // Only YouTube entries react to a tap; other sites do nothing.
                if ("Youtube".equalsIgnoreCase(video.site)) {
                    String youtubeIntent = String.format("vnd.youtube:%s", video.key);
                    String youtubeWebIntent =
                        String.format("http://www.youtube.com/watch?v=%s", video.key);
                    try {
                        // The vnd.youtube URI is tried first; if no installed activity handles it,
                        // the catch opens the web watch page instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeIntent)));
                    } catch (ActivityNotFoundException ex) {
                        startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeWebIntent)));
                    }
                }
            }
        });

        if (!getMvpPresenter().isInit()) {
            verifyItemCount();
        }
    }

    public void verifyItemCount() {
        boolean hasItems = adapter.getItemCount() > 0;
        // Example: an empty adapter gives hasItems false, so the no-item view becomes VISIBLE; one
        // or more videos hide it with GONE.
        noItemView.setVisibility(!hasItems ? View.VISIBLE : View.GONE);
    }

    @Override
    public MovieVideosMvpView getMvpView() {
        return this;
    }

    /**
     * Implemented by a parent fragment that wants the number of videos once they load.
     */
    public interface DataLoaded {

        void onVideosLoaded(int count);
    }
}

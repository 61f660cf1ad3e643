/*
 * Shows a movie's related movies in a list, using either a list handed over in its arguments or a
 * first page that RelatedPresenter loads. newInstanceBundle builds the arguments and newInstance
 * attaches them. onCreate reads the arguments after injection and gives the presenter the movie id
 * before any load. onViewCreated then puts a handed-over list into the adapter and scrolls to the
 * stored position.
 */
package com.ixridor.movievilla.ui.movies.detail.related;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixridor.core.Preconditions;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.ui.movies.MoviesFragment;

import java.util.List;

import org.parceler.Parcels;

public class RelatedFragment extends MoviesFragment<RelatedPresenter> {
  private static final String ARG_MOVIE_ID = "movieId";
  private static final String ARG_MOVIES = "movies";
  private static final String ARG_POSITION = "ARG_POSITION";

  private List<Movie> movies = null;
  private int position = 0;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.no_item_layout)
  NoItemView noItemView;

  public static RelatedFragment newInstance(@NonNull Bundle args) {
    RelatedFragment fragment = new RelatedFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Parceler wraps the movies so the list can travel inside a Bundle; RelatedMiniAdapter passes
   * its full list and the clicked position here.
   */
  public static Bundle newInstanceBundle(long movieId, @NonNull List<Movie> movies, int position) {
    Bundle args = new Bundle();
    args.putLong(ARG_MOVIE_ID, movieId);
    args.putInt(ARG_POSITION, position);
    args.putParcelable(ARG_MOVIES, Parcels.wrap(movies));
    return args;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come first, because every later step uses the presenter it supplies.
    fragmentComponent().inject(this);

    Bundle args =
        Preconditions.checkNotNull(getArguments(), "Arguments could not be null. "
            + "Use newInstance method instead to initialize fragment.");

    // -1 is the default for a missing key, so the check below rejects arguments built without a
    // movie id.
    long movieId = args.getLong(ARG_MOVIE_ID, -1L);
    Preconditions.checkArgument(movieId != -1L, "Argument {%s} is either not found or has invalid value."
        + "Use newInstance method instead to initialize fragment.", ARG_MOVIE_ID);

    // When a list was handed over, no network request is made below; onViewCreated shows this list
    // instead.
    if (args.containsKey(ARG_MOVIES)) {
      movies = Parcels.unwrap(args.getParcelable(ARG_MOVIES));
      position = args.getInt(ARG_POSITION, 0);
    }

    getMvpPresenter().create(savedInstanceState);
    getMvpPresenter().setOnPresenterStateChangeListener(this);

    if (getMvpPresenter().isInit()) {
      getMvpPresenter().setMovieId(movieId);

      if (movies == null) {
        getMvpPresenter().getMovies(1);
      }
    }
    getAdapter().setExtraTextType(1);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Example: opened from the "view all" tile with 12 movies, the adapter receives all 12 and the
    // list scrolls to position 10.
    if (getMvpPresenter().isInit() && movies != null) {
      getAdapter().setMovies(movies);
      scrollListener.setCurrentPage(1);
      recyclerView.scrollToPosition(position);

      // Reset so that a later view recreation does not scroll to the handed-over position again.
      position = 0;
    }

    noItemView.setNoItemText(R.string.no_movie_available);
    noItemView.setNoItemFab(R.drawable.ic_arrow_back, (v) -> getActivity().onBackPressed());
  }
}

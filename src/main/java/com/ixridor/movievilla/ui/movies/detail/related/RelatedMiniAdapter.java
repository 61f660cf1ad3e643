/*
 * Shows a short preview of related movies, with at most eleven movie tiles and a trailing "view
 * all" tile when the list is long. setMovies keeps the full list and the parent movie id for later
 * clicks. Tapping a movie opens its detail screen, and tapping the "view all" tile opens the full
 * list through RelatedFragment's argument bundle. The items list mixes Movie objects with one
 * plain Object, and the kind of object at a position decides the view type.
 */
package com.ixridor.movievilla.ui.movies.detail.related;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.movie.AutoMovieView;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.ui.common.MoviesActivity;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ConfigPersistent public class RelatedMiniAdapter extends RecyclerAdapter<RecyclerAdapter.ViewHolder> {
  private List<Object> items = new ArrayList<>();
  private List<Movie> allMovies = new ArrayList<>();
  private long parentMovieId;

  @Inject public RelatedMiniAdapter() {
  }

  @Override public int getItemViewType(int position) {
    // The view type is the layout resource id itself, which onCreateViewHolder inflates directly.
    if (items.get(position) instanceof Movie) {
      return R.layout.movies_item;
    }

    return R.layout.movies_view_all_item;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    // Every tile gets the same width from AppUtils, whichever layout it uses.
    view.getLayoutParams().width = AppUtils.getAutoColumnWidth();

    if (viewType == R.layout.movies_item) {
      return new MovieViewHolder(view);
    }

    return new MoreViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    if (holder instanceof MovieViewHolder) {
      ((MovieViewHolder) holder).bind((Movie) items.get(position));
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public List<Object> getItems() {
    return items;
  }

  public void setMovies(List<Movie> movies, long parentMovieId) {
    items.clear();

    allMovies.clear();
    allMovies.addAll(movies);
    this.parentMovieId = parentMovieId;

    // Example: 11 movies are all shown; 12 or more give the first 10 at positions 0 to 9 plus the
    // "view all" tile at position 10.
    if (movies.size() < 12) {
      items.addAll(movies);
    } else {
      items.addAll(movies.subList(0, 10));

      // Placeholder item shown as the "view all" entry
      items.add(new Object());
    }

    notifyDataSetChanged();
  }

  class MovieViewHolder extends RecyclerAdapter.ViewHolder {
    @BindView(R.id.movie_view) AutoMovieView movieView;

    public MovieViewHolder(View view) {
      super(view, RelatedMiniAdapter.this);
      ButterKnife.bind(this, view);

      view.setOnClickListener(v -> {
        // A listener set on the adapter takes over the click, so the detail screen opens only when
        // none is set.
        if (listener != null) {
          raiseItemClick();
          return;
        }

        int position = getAdapterPosition();
        // NO_POSITION means the holder has no current adapter position, for example during a data
        // change, so there is no item to open.
        if (position != RecyclerView.NO_POSITION) {
          view.getContext()
              .startActivity(
                  DetailActivity.getStartIntent(view.getContext(), (Movie) items.get(position)));
        }
      });
    }

    void bind(Movie movie) {
      movieView.setExtraTextType(1);
      movieView.setMovie(movie);
    }
  }

  class MoreViewHolder extends RecyclerAdapter.ViewHolder {

    public MoreViewHolder(View view) {
      super(view, RelatedMiniAdapter.this);

      view.setOnClickListener(v -> {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
          // position is this tile's own index, 10 whenever it appears, and RelatedFragment scrolls
          // the full list to it.
          view.getContext()
              .startActivity(MoviesActivity.getRelatedMoviesIntent(view.getContext(), RelatedFragment
                  .newInstanceBundle(parentMovieId, allMovies, position)));
        }
      });
    }
  }
}

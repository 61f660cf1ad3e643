/*
 * Shows a short preview of a person's known-for movies. Each row holds either a Movie or one plain
 * Object placeholder that becomes a view-all cell. setMovies keeps the full list in allMovies and
 * puts at most ten movies plus the placeholder into items. The row's layout id serves as its view
 * type, so onCreateViewHolder can inflate it directly. Tapping a movie opens its detail screen
 * unless a listener is set. Tapping the placeholder opens the full list using KnownForFragment's
 * bundle.
 */
package com.ixridor.movievilla.ui.people.detail.known;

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

@ConfigPersistent
public class KnownForMiniAdapter extends RecyclerAdapter<RecyclerAdapter.ViewHolder> {

    /**
     * Holds Movie objects plus a plain Object placeholder, which is why getItemViewType and
     * onBindViewHolder test with instanceof.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * The full, untrimmed list, passed on to the view-all screen.
     */
    private List<Movie> allMovies = new ArrayList<>();
    private long peopleId;

    @Inject
    public KnownForMiniAdapter() {}

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof Movie ? R.layout.movies_item : R.layout.movies_view_all_item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Both cell types get the same width from AppUtils.getAutoColumnWidth.
        view.getLayoutParams().width = AppUtils.getAutoColumnWidth();

        return viewType == R.layout.movies_item ? new MovieViewHolder(view) : new MoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The placeholder cell has no data, so only movie rows are bound.
        if (holder instanceof MovieViewHolder) {
            ((MovieViewHolder) holder).bind((Movie) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public  List<Object> getItems() {
        return items;
    }

    public void setMovies(List<Movie> movies, long peopleId) {
        // Clearing both lists makes each call a full replace, so repeated calls don't pile up
        // rows.
        items.clear();
        allMovies.clear();

        allMovies.addAll(movies);
        this.peopleId = peopleId;

        // Example: 11 movies show all 11 with no view-all cell; 12 movies show the first 10 plus
        // the placeholder, 11 cells. A list of 11 never gets a view-all cell.
        if (movies.size() < 12) {
            items.addAll(movies);
        } else {
            // This is in range because this branch only runs with at least 12 movies.
            items.addAll(movies.subList(0, 10));
            items.add(new Object()); // for more item
        }

        notifyDataSetChanged();
    }

    class MoreViewHolder extends RecyclerAdapter.ViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView, KnownForMiniAdapter.this);
            itemView.setOnClickListener(v -> {
                // The placeholder sits after ten movies, so this is 10. KnownForFragment uses it
                // as the scroll index, which opens on the 11th movie.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    itemView.getContext().startActivity(
                            MoviesActivity.getKnownForIntent(
                                    itemView.getContext(),
                                    KnownForFragment.newInstanceBundle(peopleId, allMovies, position)));
                }
            });
        }
    }

    class MovieViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.movie_view) AutoMovieView movieView;

        public MovieViewHolder(View itemView) {
            super(itemView, KnownForMiniAdapter.this);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                // A listener from RecyclerAdapter takes over clicks; the detail screen opens only
                // when none is set.
                if (listener != null) {
                    raiseItemClick();
                } else {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        // open movie detail
                        itemView.getContext().startActivity(DetailActivity.getStartIntent(
                                itemView.getContext(), (Movie) items.get(position)));
                }

            });
        }

        void bind(Movie movie) {
            // Same extra text type, 1, that KnownForFragment sets on its adapter.
            movieView.setExtraTextType(1);
            movieView.setMovie(movie);
        }
    }
}

package com.ixridor.movievilla.ui.movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.movie.AutoMovieView;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.movievilla.ui.movies.detail.DetailActivity;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Grid of movie cards. Each card shows the extra text chosen by setExtraTextType. A tap goes to
 * the click listener when one is set, otherwise it opens the movie's detail screen.
 */
@ConfigPersistent
public class MoviesAdapter extends RecyclerAdapter<MoviesAdapter.MovieViewHolder> {

    private List<Movie> movies = new ArrayList<>();
    private Context context;
    private int extraTextType;

    @Inject
    public MoviesAdapter() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Kotlin's property form in MovieCollectionFragment (adapter.extraTextType = 1) needs the getter. */
    public int getExtraTextType() {
        return extraTextType;
    }

    /**
     * One of AutoMovieView.ExtraTextType; it applies to cards bound from now on.
     */
    public void setExtraTextType(int extraTextType) {
        this.extraTextType = extraTextType;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.movies_item, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        holder.bind(movies.get(position));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public Movie getMovie(int position) {
        return movies.get(position);
    }

    /**
     * Copies the given movies into the adapter's own list and redraws all rows.
     */
    public void setMovies(List<Movie> movies) {
        this.movies.clear();
        this.movies.addAll(movies);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items and reports only the inserted range.
     */
    public void addMovies(List<? extends Movie> movies) {
        int startIndex = this.movies.size();
        this.movies.addAll(movies);
        notifyItemRangeInserted(startIndex, movies.size());
    }

    public void clearItems() {
        movies.clear();
        notifyDataSetChanged();
    }

    class MovieViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.movie_view)
        AutoMovieView movieView;

        public MovieViewHolder(View itemView) {
            super(itemView, MoviesAdapter.this);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    raiseItemClick();
                } else {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        v.getContext().startActivity(
                                DetailActivity.getStartIntent(v.getContext(), movies.get(position)));
                    }
                }
            });
        }

        void bind(Movie movie) {
            movieView.setExtraTextType(extraTextType);
            movieView.setMovie(movie);
        }
    }
}

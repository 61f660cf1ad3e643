/*
 * Shows genres as tiles inflated from genres_item, each with the genre's name and a backdrop image
 * loaded through Glide. setGenres replaces the whole list and redraws every tile, and getGenre
 * lets a click handler map a position back to its genre.
 */
package com.ixridor.movievilla.ui.movies.home.genre.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.Genre;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Genre tiles with the genre's backdrop image and name.
 */
@ConfigPersistent
public class GenresAdapter extends RecyclerAdapter<GenresAdapter.GenreViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before the first setGenres call.
     */
    private List<Genre> genres = new ArrayList<>();

    @Inject
    public GenresAdapter() {
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used, so tiles inherit the theme of the hosting RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_item, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {
        holder.bind(genres.get(position));
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    /**
     * Indexes the current list directly, so the position must be within it.
     */
    public Genre getGenre(int position) {
        return genres.get(position);
    }

    public void setGenres(List<Genre> genres) {
        // Keeps the caller's list itself rather than a copy, so a later change to that list alters
        // the tiles without any notification.
        this.genres = genres;
        notifyDataSetChanged();
    }

    class GenreViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.image)
        AppCompatImageView imageView;

        @BindView(R.id.title_text)
        AppCompatTextView titleText;

        public GenreViewHolder(View itemView) {
            // The adapter is passed to the base view holder, which links the tile to the adapter's
            // click listener.
            super(itemView, GenresAdapter.this);
            ButterKnife.bind(this, itemView);
        }

        void bind(Genre genre) {
            titleText.setText(genre.name);
            // Starts an image load for this tile on every bind, so a recycled tile is given the
            // newly bound genre's backdrop.
            Glide.with(imageView.getContext())
                    .load(genre.getBackdropImage())
                    .into(imageView);
        }
    }
}

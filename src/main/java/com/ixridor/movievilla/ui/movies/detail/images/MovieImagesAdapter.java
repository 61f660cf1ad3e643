/*
 * Feeds a horizontal list of movie thumbnails to a RecyclerView. Each item gets a view type from
 * its class, which picks the backdrop or the poster item layout, and every holder then loads the
 * image's small URL into its image view with Glide. The list is replaced as a whole through
 * setMovieImages, which redraws every item.
 */
package com.ixridor.movievilla.ui.movies.detail.images;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.MovieBackdropImage;
import com.ixridor.movievilla.data.model.MovieImage;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Images adapter for movie images
 */
@ConfigPersistent
public class MovieImagesAdapter extends RecyclerAdapter<MovieImagesAdapter.ImageViewHolder> {

    /**
     * getItemViewType produces only these two values.
     */
    private static final int VIEW_TYPE_BACKDROP = 1;
    private static final int VIEW_TYPE_POSTER = 2;

    private List<MovieImage> movieImages = new ArrayList<>();

    @Inject
    public MovieImagesAdapter() {
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType != VIEW_TYPE_POSTER)
            return new BackdropImageViewHolder(layoutInflater.inflate(R.layout.movie_images_backdrop_item,
                    parent, false));
        else
            return new PosterImageViewHolder(layoutInflater.inflate(R.layout.movie_images_poster_item,
                    parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(movieImages.get(position));
    }

    @Override
    public int getItemCount() {
        return movieImages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a MovieBackdropImage at position 0 gives type 1 and the backdrop layout; any
        // other MovieImage gives type 2 and the poster layout.
        return movieImages.get(position) instanceof MovieBackdropImage ? VIEW_TYPE_BACKDROP : VIEW_TYPE_POSTER;
    }

    public List<MovieImage> getMovieImages() {
        return movieImages;
    }

    /**
     * Keeps the given list itself, not a copy, so getMovieImages returns that same list;
     * getItemCount calls size() on it, so the list must not be null.
     */
    public void setMovieImages(List<MovieImage> movieImages) {
        this.movieImages = movieImages;
        notifyDataSetChanged();
    }

    abstract class ImageViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.image)
        AppCompatImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView, MovieImagesAdapter.this);
            ButterKnife.bind(this, itemView);
        }

        void bind(MovieImage movieImage) {
            // Both holder kinds bind the same way; they differ only in the layout inflated for
            // them.
            Glide.with(imageView.getContext())
                    .load(movieImage.getImageSmall())
                    .into(imageView);
        }
    }

    class BackdropImageViewHolder extends ImageViewHolder {

        public BackdropImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    class PosterImageViewHolder extends ImageViewHolder {

        public PosterImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}

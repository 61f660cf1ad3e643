/*
 * Feeds a horizontal list of a person's tagged images, choosing a wide or a tall row layout for
 * each image from its aspect ratio and loading each thumbnail with Glide. The fragment hands in
 * the list through setPeopleImages, which redraws everything. getItemViewType picks the type,
 * onCreateViewHolder maps it to a holder whose constructor binds the image view, and
 * onBindViewHolder loads that position's small image.
 */
package com.ixridor.movievilla.ui.people.detail.tagged;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.PeopleTaggedImage;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ConfigPersistent
public class PeopleTaggedImagesAdapter extends RecyclerAdapter<PeopleTaggedImagesAdapter.ImageViewHolder> {
    private static final int VIEW_TYPE_BACKDROP = 1;
    private static final int VIEW_TYPE_POSTER = 2;

    /**
     * Starts empty, so the count is zero before data arrives. setPeopleImages replaces it with the
     * caller's list without copying, so getPeopleImages returns that same list.
     */
    private List<PeopleTaggedImage> peopleImages = new ArrayList<>();

    @Inject
    public PeopleTaggedImagesAdapter() {
    }

    @Override
    public PeopleTaggedImagesAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than poster, not only VIEW_TYPE_BACKDROP, gets the backdrop layout.
        if (viewType != VIEW_TYPE_POSTER) {
            return new BackdropImageViewHolder(inflater.inflate(R.layout.movie_images_backdrop_item, parent, false));
        } else {
            return new PosterImageViewHolder(inflater.inflate(R.layout.movie_images_poster_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(PeopleTaggedImagesAdapter.ImageViewHolder holder, int position) {
        holder.bind(peopleImages.get(position));
    }

    @Override
    public int getItemCount() {
        return peopleImages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Double aspectRatio = peopleImages.get(position).aspectRatio;
        // An image strictly wider than it is tall counts as a backdrop: a ratio of 1.78 gives
        // VIEW_TYPE_BACKDROP, while 0.67 and exactly 1.0 give VIEW_TYPE_POSTER.
        if (aspectRatio > 1) {
            return VIEW_TYPE_BACKDROP;
        } else {
            return VIEW_TYPE_POSTER;
        }
    }

    public List<PeopleTaggedImage> getPeopleImages() {
        return peopleImages;
    }

    public void setPeopleImages(List<PeopleTaggedImage> peopleImages) {
        this.peopleImages = peopleImages;
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    class PosterImageViewHolder extends ImageViewHolder {
        public PosterImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    class BackdropImageViewHolder extends ImageViewHolder {
        public BackdropImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both row kinds share this holder and differ only in the layout inflated for them.
     */
    abstract class ImageViewHolder extends RecyclerAdapter.ViewHolder {
        @BindView(R.id.image)
        AppCompatImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView, PeopleTaggedImagesAdapter.this);
            ButterKnife.bind(this, itemView);
        }

        void bind(PeopleTaggedImage image) {
            // Loads the small image variant into the row's image view, using the view's own
            // context for Glide.
            Glide.with(imageView.getContext())
                    .load(image.getImageSmall())
                    .into(imageView);
        }
    }
}

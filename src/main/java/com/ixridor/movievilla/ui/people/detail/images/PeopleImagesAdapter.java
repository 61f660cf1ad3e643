/*
 * Feeds a horizontal strip of a person's image thumbnails. It holds the current list, inflates one
 * item view per row and loads each item's small image into it with Glide. The fragment replaces
 * the whole list through setPeopleImages, which also triggers a full refresh, and reads it back
 * through getPeopleImages to launch the gallery.
 */
package com.ixridor.movievilla.ui.people.detail.images;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.PeopleImage;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Adapter class for the people images' recycler view
 */
@ConfigPersistent
public class PeopleImagesAdapter extends RecyclerAdapter<PeopleImagesAdapter.ImageViewHolder> {

	/**
	 * Starts as an empty list rather than null, so getItemCount returns 0 before any data arrives.
	 */
	private List<PeopleImage> peopleImages;

	@Inject
	public PeopleImagesAdapter() {
		peopleImages = new ArrayList<>();
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.movie_images_poster_item, parent, false);
		return new ImageViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ImageViewHolder holder, int position) {
		holder.bind(peopleImages.get(position));
	}

	@Override
	public int getItemCount() {
		return peopleImages.size();
	}

	public List<PeopleImage> getPeopleImages() {
		return peopleImages;
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, so getPeopleImages later hands
	 * that same list on to the gallery.
	 */
	public void setPeopleImages(List<PeopleImage> peopleImages) {
		this.peopleImages = peopleImages;
		notifyDataSetChanged();
	}

	class ImageViewHolder extends RecyclerAdapter.ViewHolder {

		@BindView(R.id.image)
		AppCompatImageView imageView;

		public ImageViewHolder(View itemView) {
			super(itemView, PeopleImagesAdapter.this);
			ButterKnife.bind(this, itemView);
		}

		void bind(PeopleImage peopleImage) {
			// Loads the small variant for the thumbnail; the gallery activity shows each image
			// through getImage instead.
			Glide.with(imageView.getContext())
					.load(peopleImage.getImageSmall())
					.into(imageView);
		}
	}
}

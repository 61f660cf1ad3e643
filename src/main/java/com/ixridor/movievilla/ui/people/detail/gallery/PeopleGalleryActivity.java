/*
 * Shows a person's images full screen in a GalleryFragment, either their own images or images they
 * are tagged in. Callers build the launch Intent with one of the four static factories, which set
 * the person id, the name, a tagged-images flag, an optional wrapped image list and a start
 * position. onCreate reads those extras back. If a non-empty list was passed it is shown at once;
 * otherwise the presenter fetches images for the id and calls back into showImages or
 * showTaggedImages. Both display paths map each image model through getImage on a background
 * scheduler, then hand the result and position to the fragment on the main thread.
 */
package com.ixridor.movievilla.ui.people.detail.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.core.util.ActivityUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.PeopleImage;
import com.ixridor.movievilla.data.model.PeopleTaggedImage;
import com.ixridor.movievilla.ui.base.BaseMvpActivity;
import com.ixridor.movievilla.ui.common.gallery.GalleryFragment;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class PeopleGalleryActivity extends BaseMvpActivity<PeopleGalleryPresenter, PeopleGalleryMvpView>
		implements PeopleGalleryMvpView {

	/**
	 * Intent extra keys. ARG_IMAGES holds a Parceler-wrapped list whose element type depends on
	 * ARG_IS_TAGGED_IMAGES, so the two must be read together.
	 */
	private static final String ARG_PEOPLE_ID = "peopleId";
	private static final String ARG_PEOPLE_NAME = "peopleName";
	private static final String ARG_IS_TAGGED_IMAGES = "ARG_IS_TAGGED_IMAGES";
	private static final String ARG_IMAGES = "ARG_IMAGES";
	private static final String ARG_POSITION = "ARG_POSITION";

	@Inject
	PeopleGalleryPresenter presenter;

	/**
	 * Assigned in onCreate before any show call. Both show methods write image URLs and the
	 * position into it.
	 */
	private GalleryFragment galleryFragment;

	/**
	 * Passes a null list and position 0, so onCreate finds no images and asks the presenter to
	 * load them.
	 */
	public static Intent getStartIntent(Context context, long peopleId, String peopleName) {
		return getStartIntent(context, peopleId, peopleName, null, 0);
	}

	public static Intent getStartIntentForTaggedImages(Context context, long peopleId, String peopleName) {
		return getStartIntentForTaggedImages(context, peopleId, peopleName, null, 0);
	}

	/**
	 * The list is added only when it is non-null. The position is stored either way, but onCreate
	 * uses it only when the list is non-empty.
	 */
	public static Intent getStartIntent(Context context, long peopleId, String peopleName,
	                                     List<PeopleImage> peopleImages, int position) {
		Intent intent = new Intent(context, PeopleGalleryActivity.class);
		intent.putExtra(ARG_PEOPLE_ID, peopleId);
		intent.putExtra(ARG_PEOPLE_NAME, peopleName);
		intent.putExtra(ARG_IS_TAGGED_IMAGES, false);
		if (peopleImages != null)
			intent.putExtra(ARG_IMAGES, Parcels.wrap(peopleImages));
		intent.putExtra(ARG_POSITION, position);
		return intent;
	}

	/**
	 * Same extras as getStartIntent, but with the tagged flag set to true, so onCreate unwraps
	 * ARG_IMAGES as PeopleTaggedImage items.
	 */
	public static Intent getStartIntentForTaggedImages(Context context, long peopleId, String peopleName,
	                                     List<PeopleTaggedImage> peopleTaggedImages, int position) {
		Intent intent = new Intent(context, PeopleGalleryActivity.class);
		intent.putExtra(ARG_PEOPLE_ID, peopleId);
		intent.putExtra(ARG_PEOPLE_NAME, peopleName);
		intent.putExtra(ARG_IS_TAGGED_IMAGES, true);
		if (peopleTaggedImages != null)
			intent.putExtra(ARG_IMAGES, Parcels.wrap(peopleTaggedImages));
		intent.putExtra(ARG_POSITION, position);
		return intent;
	}

	@Override
	public PeopleGalleryPresenter getMvpPresenter() {
		return presenter;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before getMvpPresenter(), which returns the injected field.
		activityComponent().inject(this);
		getMvpPresenter().create(savedInstanceState);
		setContentView(R.layout.frame_layout);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		// -1 is the missing-value default, so a launch without an id fails the precondition below,
		// and so does an explicit id of -1.
		long peopleId = intent.getLongExtra(ARG_PEOPLE_ID, -1);
		Preconditions.checkArgument(peopleId != -1, "Argument {%s} is either not found or has invalid value.", ARG_PEOPLE_ID);
		String peopleName = intent.getStringExtra(ARG_PEOPLE_NAME);

		// The show methods write to the instance this call returns.
		galleryFragment = ActivityUtils.replaceRetainedFragment(
				getSupportFragmentManager(), GalleryFragment.newInstance(peopleName), R.id.content_frame);
		galleryFragment.setTheme(R.style.Theme_App_People);

		boolean isTaggedImages = intent.getBooleanExtra(ARG_IS_TAGGED_IMAGES, false);
		int position = intent.getIntExtra(ARG_POSITION, 0);

		// Work starts only when the presenter reports isInit(), the same check the images fragment
		// uses to tell a fresh presenter from a restored one. The tagged flag is set first because
		// the presenter's getImages branches on it.
		if (getMvpPresenter().isInit()) {
			getMvpPresenter().setTaggedImages(isTaggedImages);
			if (isTaggedImages) {
				List<PeopleTaggedImage> taggedImages =
						Parcels.unwrap(intent.getParcelableExtra(ARG_IMAGES));
				// An empty list is treated like a missing one: images are fetched by id, and the
				// passed position is dropped because the fetched list is shown from index 0.
				if (taggedImages != null && taggedImages.size() > 0) {
					showTaggedImages(taggedImages, position);
				} else {
					getMvpPresenter().getImages(peopleId);
				}
			} else {
				List<PeopleImage> peopleImages =
						Parcels.unwrap(intent.getParcelableExtra(ARG_IMAGES));
				if (peopleImages != null && peopleImages.size() > 0) {
					showImages(peopleImages, position);
				} else {
					getMvpPresenter().getImages(peopleId);
				}
			}
		}
	}

	/**
	 * Presenter callback; a fetched list always opens on its first image.
	 */
	@Override
	public void showImages(List<PeopleImage> images) {
		showImages(images, 0);
	}

	@Override
	public void showTaggedImages(List<PeopleTaggedImage> taggedImages) {
		showTaggedImages(taggedImages, 0);
	}

	/**
	 * Example: a list of three images and position 2 gives setImageUrls three values from
	 * getImage, then setPosition 2. The URLs are set before the position because the position
	 * indexes into them. The subscription is handed to addDisposable.
	 */
	public void showImages(List<PeopleImage> peopleImages, int position) {
		addDisposable(Flowable.fromIterable(peopleImages)
				.subscribeOn(RxSchedulers.background())
				.map(PeopleImage::getImage)
				.toList()
				.observeOn(RxSchedulers.mainThread())
				.subscribe(images -> {
					galleryFragment.setImageUrls(images);
					galleryFragment.setPosition(position);
				}));
	}

	/**
	 * Same pipeline as showImages, except that getImage is read from each tagged image.
	 */
	public void showTaggedImages(List<PeopleTaggedImage> taggedImages, int position) {
		addDisposable(Flowable.fromIterable(taggedImages)
				.subscribeOn(RxSchedulers.background())
				.map(PeopleTaggedImage::getImage)
				.toList()
				.observeOn(RxSchedulers.mainThread())
				.subscribe(images -> {
					galleryFragment.setImageUrls(images);
					galleryFragment.setPosition(position);
				}));
	}

	@Override
	public PeopleGalleryMvpView getMvpView() {
		return this;
	}
}

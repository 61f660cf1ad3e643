/*
 * Shows a person's images as a horizontal thumbnail strip and opens the full gallery when one is
 * tapped. newInstance packs the person id and name into arguments. onCreate injects the presenter
 * and adapter, validates the arguments and, when the presenter is fresh, starts loading images.
 * The presenter calls back into showImages, which tells an optional parent fragment how many
 * images arrived, fills the adapter and toggles the empty-state view. Tapping a thumbnail passes
 * the loaded list and index to PeopleGalleryActivity, so it can skip a second fetch.
 */
package com.ixridor.movievilla.ui.people.detail.images;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.model.PeopleImage;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.people.detail.gallery.PeopleGalleryActivity;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PeopleImagesFragment extends BaseMvpFragment<PeopleImagesPresenter, PeopleImagesMvpView>
		implements PeopleImagesMvpView {

	private static final String ARG_PEOPLE_ID = "ARG_PEOPLE_ID";
	private static final String ARG_PEOPLE_NAME = "ARG_PEOPLE_NAME";
	/**
	 * Read from the arguments so openGallery can pass both on to the gallery.
	 */
	private long peopleId;
	private String peopleName;

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.no_item_layout)
	NoItemView noItemView;
	@BindDimen(R.dimen.horizontal_margin)
	 int padding;

	@Inject
	PeopleImagesAdapter adapter;
	@Inject
	PeopleImagesPresenter presenter;

	/**
	 * Null when the parent fragment is absent or does not implement DataLoaded; showImages checks
	 * for that before calling it.
	 */
	private DataLoaded dataLoaded;

	public static PeopleImagesFragment newInstance(long peopleId, @NonNull String peopleName) {
		Bundle bundle = new Bundle();
		bundle.putLong(ARG_PEOPLE_ID, peopleId);
		bundle.putString(ARG_PEOPLE_NAME, peopleName);
		PeopleImagesFragment fragment = new PeopleImagesFragment();
		fragment.setArguments(bundle);
		return fragment;
	}	

	@Override
	public PeopleImagesPresenter getMvpPresenter() {
		return presenter;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentComponent().inject(this);
		getMvpPresenter().create(savedInstanceState);
		getMvpPresenter().setOnPresenterStateChangeListener(this);
		try {
			// A null parent casts without error and leaves the field null. A parent of another
			// type throws, and the exception is only logged, so a host without the interface is
			// allowed.
			dataLoaded = (DataLoaded) getParentFragment();
		} catch (ClassCastException e) {
			Timber.d(e);
		}

		Bundle args = Preconditions.checkNotNull(getArguments(), "Arguments could not be null. " +
				"Use newInstance method instead to initialize fragment.");
		// -1 marks a missing id and fails the precondition below. A missing name becomes an empty
		// string.
		peopleId = args.getLong(ARG_PEOPLE_ID, -1);
		peopleName = args.getString(ARG_PEOPLE_NAME, "");
		Preconditions.checkArgument(peopleId != -1, "Argument {%s} is either not found or has invalid value." +
				"Use newInstance method instead to initialize fragment.");
		// Only a fresh presenter starts a load; a restored presenter already holds its result.
		if (getMvpPresenter().isInit()) getMvpPresenter().getImages(peopleId);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recycler_layout, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		setupUi();
	}

	@Override
	public void showImages(List<PeopleImage> peopleImages) {
		// The parent is told the count before the adapter is updated; an empty list still reports
		// 0.
		if (dataLoaded != null) dataLoaded.onImagesLoaded(peopleImages.size());
		adapter.setPeopleImages(peopleImages);
		verifyItemCount();		
	}

	private void setupUi() {
		noItemView.setNoItemText(R.string.no_image_available);
		noItemView.setNoItemImage(R.drawable.ic_image);
		noItemView.setBackgroundResource(R.color.dark_bg);
		noItemView.setNoItemFabVisibility(View.GONE);

		recyclerView.setClipToPadding(false);
		// Side padding with clipToPadding turned off lets items scroll through the padded edges.
		recyclerView.setPadding(padding, 0, padding, 0);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((view, position) -> {
			// NO_POSITION guards against taps on a holder that is no longer bound to an item.
			if (position != RecyclerView.NO_POSITION) {
				openGallery(position);
			}
		});
		
		// If the presenter was restored, its data is already shown.
		// So no need to load the data.
		if (!getMvpPresenter().isInit()) verifyItemCount();
	}
	
	public void openGallery(int position) {
		// With no images loaded, the gallery gets no list and fetches by id itself. Otherwise it
		// receives the adapter's list and opens at the tapped index; for example, tapping the
		// third thumbnail opens at position 2.
		Intent intent = adapter.getItemCount() == 0 ? PeopleGalleryActivity.getStartIntent(getContext(),
				peopleId, peopleName) : PeopleGalleryActivity.getStartIntent(getContext(), peopleId, peopleName,
				adapter.getPeopleImages(), position);

		getContext().startActivity(intent);		
	}

	public void verifyItemCount() {
		// The empty-state view is visible exactly when the adapter holds no items.
		boolean isDataAvailable = (adapter.getItemCount() > 0);
		noItemView.setVisibility(isDataAvailable ? View.GONE : View.VISIBLE);
	}

	@Override
	public PeopleImagesMvpView getMvpView() {
		return this;
	}

	/**
	 * Hook for the parent fragment, called once per delivered list with that list's size.
	 */
	public interface DataLoaded {
		void onImagesLoaded(int itemCount);
	}
}

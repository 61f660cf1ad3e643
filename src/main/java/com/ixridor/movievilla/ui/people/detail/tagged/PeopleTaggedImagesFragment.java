/*
 * Shows a person's tagged images in a horizontal list, reports how many were loaded to a parent
 * fragment, and opens the gallery when an image is tapped. onCreate injects the presenter and
 * adapter, reads the person id and name from the arguments that newInstance sets, and asks the
 * presenter to load images. The presenter answers through showImages, which fills the adapter and
 * toggles the empty view. setupUi and verifyItemCount use views that exist only after
 * onViewCreated binds them.
 */
package com.ixridor.movievilla.ui.people.detail.tagged;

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
import com.ixridor.movievilla.data.model.PeopleTaggedImage;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.ui.people.detail.gallery.PeopleGalleryActivity;
import com.ixridor.movievilla.util.tmdb.TmdbImageUtils;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PeopleTaggedImagesFragment
        extends BaseMvpFragment<PeopleTaggedImagesPresenter, PeopleTaggedImagesMvpView>
        implements PeopleTaggedImagesMvpView {

    private static final String ARG_PEOPLE_ID = "ARG_PEOPLE_ID";
    private static final String ARG_PEOPLE_NAME = "ARG_PEOPLE_NAME";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_layout)
    NoItemView noItemView;

    @BindDimen(R.dimen.horizontal_margin)
    int padding;

    @Inject
    PeopleTaggedImagesPresenter presenter;
    @Inject
    PeopleTaggedImagesAdapter adapter;

    // state
    private long peopleId;
    private String peopleName;

    /**
     * The parent fragment acting as a listener for the loaded count; null when the parent does not
     * implement DataLoaded or there is no parent.
     */
    private DataLoaded dataLoaded;

    /**
     * The supported way to create this fragment, because onCreate rejects missing arguments and a
     * missing id.
     */
    public static PeopleTaggedImagesFragment newInstance(long peopleId, @NonNull String peopleName) {
        Bundle args = new Bundle();
        args.putLong(ARG_PEOPLE_ID, peopleId);
        args.putString(ARG_PEOPLE_NAME, peopleName);
        PeopleTaggedImagesFragment fragment = new PeopleTaggedImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PeopleTaggedImagesPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the next lines use the presenter.
        fragmentComponent().inject(this);
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);

        try {
            // Casting null succeeds, so with no parent this stays null; a parent of another type
            // throws, the exception is logged, and the field also stays null.
            dataLoaded = (DataLoaded) getParentFragment();
        } catch (ClassCastException e) {
            Timber.d(e);
        }

        Bundle args = Preconditions.checkNotNull(getArguments(),
                "Arguments could not be null. Use newInstance method instead to initialize fragment.");
        // -1 marks a missing id, and the check just below rejects it.
        peopleId = args.getLong(ARG_PEOPLE_ID, -1);
        peopleName = args.getString(ARG_PEOPLE_NAME, "");

        Preconditions.checkArgument(peopleId != -1,
                "Argument {%s} is either not found or has invalid value." +
                        "Use newInstance method instead to initialize fragment.");

        // Starts a load only when the presenter reports isInit; otherwise setupUi checks the
        // adapter's current count instead.
        if (getMvpPresenter().isInit()) {
            getMvpPresenter().getImages(peopleId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setupUi();
    }

    @Override
    public void showImages(List<PeopleTaggedImage> images) {
        if (dataLoaded != null) {
            String posterProfilePath = null;
            // Picks the first wide image (aspect ratio over 1) as the parent's header image. With
            // images of ratios 0.67 and then 1.78, the second image's path is used; with no wide
            // image, the parent gets null.
            for (PeopleTaggedImage image : images) {
                if (image.aspectRatio > 1) {
                    // The path is the small backdrop size prefix followed by the image's file
                    // path.
                    posterProfilePath = TmdbImageUtils.ImageSizeMovieBackdrop.SIZE_SMALL + image.filePath;
                    break;
                }
            }
            dataLoaded.onTaggedImagesLoaded(images.size(), posterProfilePath);
        }

        adapter.setPeopleImages(images);
        verifyItemCount();
    }

    private void setupUi() {
        noItemView.setNoItemText(R.string.no_image_available);
        noItemView.setNoItemImage(R.drawable.ic_image);
        noItemView.setBackgroundResource(R.color.dark_bg);
        noItemView.setNoItemFabVisibility(View.GONE);

        // Lets rows scroll through the side padding instead of being clipped at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> {
            // Ignores clicks on a row that no longer has an adapter position.
            if (position != RecyclerView.NO_POSITION) {
                openGallery(position);
            }
        });

        if (!getMvpPresenter().isInit()) {
            verifyItemCount();
        }
    }

    public void openGallery(int initialPosition) {
        // With no images, the gallery is started from the person's id and name only; otherwise it
        // also receives the current list and the tapped index.
        Intent startIntent = adapter.getItemCount() == 0
                ? PeopleGalleryActivity.getStartIntentForTaggedImages(getContext(), peopleId, peopleName)
                : PeopleGalleryActivity.getStartIntentForTaggedImages(getContext(), peopleId, peopleName, adapter.getPeopleImages(), initialPosition);
        getContext().startActivity(startIntent);
    }

    public void verifyItemCount() {
        if (adapter.getItemCount() > 0) {
            noItemView.setVisibility(View.GONE);
        } else {
            noItemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PeopleTaggedImagesMvpView getMvpView() {
        return this;
    }

    /**
     * Implemented by a parent fragment that wants the loaded image count and a wide image path,
     * which may be null.
     */
    public interface DataLoaded {
        void onTaggedImagesLoaded(int imageCount, String posterImage);
    }
}

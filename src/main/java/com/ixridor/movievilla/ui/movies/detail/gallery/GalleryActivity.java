/*
 * Hosts a full screen GalleryFragment for one movie and feeds it image URLs. Callers build the
 * Intent with getStartIntent, and onCreate reads the movie id, name, optional image list and start
 * position back out of it. When the presenter reports isInit() and images came with the Intent,
 * they go straight to the fragment; otherwise the presenter fetches them by id and calls back
 * showImages, which starts at the first image. showImages maps each MovieImage to its image URL
 * off the main thread and hands the list and position to the fragment on the main thread.
 */
package com.ixridor.movievilla.ui.movies.detail.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixridor.core.Preconditions;
import com.ixridor.core.util.ActivityUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.MovieImage;
import com.ixridor.movievilla.ui.base.BaseMvpActivity;
import com.ixridor.movievilla.ui.common.gallery.GalleryFragment;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Activity which displays a full screen image gallery.
 */
public class GalleryActivity extends BaseMvpActivity<GalleryPresenter, GalleryMvpView>
        implements GalleryMvpView {

    private static final String ARG_MOVIE_ID = "movieId";
    private static final String ARG_MOVIE_NAME = "movieName";
    private static final String ARG_POSITION = "ARG_POSITION";
    private static final String ARG_IMAGES = "ARG_IMAGES";

    @Inject
    GalleryPresenter presenter;

    private GalleryFragment galleryFragment;

    /**
     * Get an Intent to start this Activity.
     *
     * @param context   The context.
     * @param movieId   The movie id for which to show images.
     * @param movieName The name of the movie.
     * @return An {@link Intent} to start this Activity.
     */
    public static Intent getStartIntent(Context context, long movieId,
                                        String movieName) {
        // Passes no image list and position 0, so onCreate later finds no images and asks the
        // presenter to load them for movieId.
        return getStartIntent(context, movieId, movieName, null, 0);
    }

    public static Intent getStartIntent(Context context, long movieId,
                                        String movieName, List<MovieImage> movieImages, int position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(ARG_MOVIE_ID, movieId);
        intent.putExtra(ARG_MOVIE_NAME, movieName);
        // The image extra is written only when a list is given; onCreate then reads a missing
        // extra as a null list.
        if (movieImages != null)
            intent.putExtra(ARG_IMAGES, Parcels.wrap(movieImages));
        intent.putExtra(ARG_POSITION, position);
        return intent;
    }

    @Override
    public GalleryPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because getMvpPresenter returns the injected field, which is
        // null until this call.
        activityComponent().inject(this);
        getMvpPresenter().create(savedInstanceState);
        setContentView(R.layout.frame_layout);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        long movieId = intent.getLongExtra(ARG_MOVIE_ID, -1L);
        // -1 is the default when no id extra exists, so a start that bypasses getStartIntent fails
        // here.
        Preconditions.checkArgument(movieId != -1, "Argument {%s} is either not found or has invalid value.",
                ARG_MOVIE_ID);
        String movieName = intent.getStringExtra(ARG_MOVIE_NAME);
        List<MovieImage> movieImages = Parcels.unwrap(intent.getParcelableExtra(ARG_IMAGES));
        int position = intent.getIntExtra(ARG_POSITION, 0);

        galleryFragment = ActivityUtils.replaceRetainedFragment(getSupportFragmentManager(),
                GalleryFragment.newInstance(movieName), R.id.content_frame);
        galleryFragment.setTheme(R.style.Theme_App_Movie);
        // An empty image list is treated like a missing one and triggers a load by id.
        if (getMvpPresenter().isInit()) {
            if (movieImages != null && movieImages.size() > 0)
                showImages(movieImages, position);
            else
                getMvpPresenter().getImages(movieId);
        }
    }

    @Override
    public void showImages(List<MovieImage> images) {
        showImages(images, 0);
    }

    public void showImages(List<MovieImage> images, int position) {
        // Example: three images with position 2 become a list of three URLs from getImage, and the
        // fragment then shows the third one.
        addDisposable(Flowable.fromIterable(images)
                .subscribeOn(RxSchedulers.background())
                .map(MovieImage::getImage)
                .toList()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(image -> {
                    galleryFragment.setImageUrls(image);
                    galleryFragment.setPosition(position);
                }));
    }

    @Override
    public GalleryMvpView getMvpView() {
        return this;
    }
}

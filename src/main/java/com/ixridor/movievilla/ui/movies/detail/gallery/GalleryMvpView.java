package com.ixridor.movievilla.ui.movies.detail.gallery;

import com.ixridor.movievilla.data.model.MovieImage;
import com.ixridor.mvp.ui.MvpView;

import java.util.List;

/**
 * Allows interaction with the MvpView representing the Gallery screen.
 */
public interface GalleryMvpView extends MvpView {
    /**
     * Called by GalleryPresenter with the images fetched for a movie.
     */
    void showImages(List<MovieImage> images);
}

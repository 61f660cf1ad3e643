/*
 * View contract through which the images presenter hands a loaded list of movie images to its
 * screen.
 */
package com.ixridor.movievilla.ui.movies.detail.images;

import com.ixridor.movievilla.data.model.MovieImage;
import com.ixridor.mvp.ui.MvpView;

import java.util.List;

public interface MovieImagesMvpView extends MvpView {
void showImages(List<MovieImage> images);
}

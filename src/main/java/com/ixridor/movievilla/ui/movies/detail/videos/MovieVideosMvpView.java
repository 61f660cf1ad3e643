/*
 * Receives the YouTube-only video list from the presenter for display.
 */
package com.ixridor.movievilla.ui.movies.detail.videos;

import com.ixridor.movievilla.data.model.MovieVideo;
import com.ixridor.mvp.ui.MvpView;

import java.util.List;

public interface MovieVideosMvpView extends MvpView {

    void showVideos(List<MovieVideo> videos);
}

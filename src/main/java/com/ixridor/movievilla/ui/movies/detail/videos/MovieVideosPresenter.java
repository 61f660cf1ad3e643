/*
 * Loads a movie's videos from TmdbRepository on a background scheduler, keeps only YouTube
 * entries, and delivers them to the view on the main thread, with failures going to
 * showGenericError.
 */
package com.ixridor.movievilla.ui.movies.detail.videos;

import com.ixridor.movievilla.data.model.MovieVideo;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ConfigPersistent
public class MovieVideosPresenter extends BasePresenter<MovieVideosMvpView> {

    private final TmdbRepository repository;
    /**
     * Remembered by getVideos so retry can request the same movie again.
     */
    private long movieId;

    @Inject
    public MovieVideosPresenter(TmdbRepository repository) {
        this.repository = repository;
    }

    public void getVideos(long movieId) {
        this.movieId = movieId;
        // The stream is passed as a lambda that builds it, together with the view's success
        // handler and the error handler.
        addWithPresenterState(
            () -> repository
                .getMovieVideos(movieId)
                .subscribeOn(RxSchedulers.background())
                .map(result -> {
                    List<MovieVideo> videos = new ArrayList<>();
                    for (MovieVideo video : result.results) {
                        // Matching ignores case, so "youtube" and "YouTube" both pass; other sites
                        // are dropped.
                        if ("Youtube".equalsIgnoreCase(video.site)) {
                            videos.add(video);
                        }
                    }
                    return videos;
                })
                .observeOn(RxSchedulers.mainThread()),
            MovieVideosMvpView::showVideos, (view, e) -> showGenericError(view, e));
    }

    @Override
    protected void retry() {
        getVideos(movieId);
    }
}

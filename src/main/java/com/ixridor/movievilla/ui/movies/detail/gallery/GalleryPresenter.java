/*
 * Loads a movie's images for the gallery screen: getImages fetches them from the repository on a
 * background scheduler, unwraps the list from the result and delivers it on the main thread to the
 * view's showImages, or shows a generic error. The last requested id is kept so retry repeats the
 * same request.
 */
package com.ixridor.movievilla.ui.movies.detail.gallery;

import com.ixridor.movievilla.data.model.MovieImagesResult;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Presents gallery of the movie.
 */
@ConfigPersistent
public class GalleryPresenter extends BasePresenter<GalleryMvpView> {

    private final TmdbRepository repository;

    @Inject
    public GalleryPresenter(TmdbRepository repository) {
        this.repository = repository;
    }

    private long movieId;

    public void getImages(long movieId) {
        this.movieId = movieId;
        addWithPresenterState(() -> repository.getMovieImages(movieId)
                        .subscribeOn(RxSchedulers.background())
                        .map(MovieImagesResult::getMovieImages)
                        .observeOn(RxSchedulers.mainThread()),
                GalleryMvpView::showImages,
                (mvpView, error) -> showGenericError(mvpView, error));
    }

    @Override
    protected void retry() {
        getImages(movieId);
    }
}

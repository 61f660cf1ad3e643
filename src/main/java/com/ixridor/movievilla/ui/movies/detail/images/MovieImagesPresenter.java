/*
 * Loads a movie's images from the repository and passes the list to the attached view, reporting
 * failures through the base class's generic error handling. The last requested movie id is kept so
 * that retry can issue the same request again.
 */
package com.ixridor.movievilla.ui.movies.detail.images;

import com.ixridor.movievilla.data.model.MovieImagesResult;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class MovieImagesPresenter extends BasePresenter<MovieImagesMvpView> {

    private final TmdbRepository repository;
    private long movieId;

    @Inject
    public MovieImagesPresenter(TmdbRepository repository) {
        this.repository = repository;
    }

    public void getImages(long movieId) {
        this.movieId = movieId;
        // The request goes to addWithPresenterState as a lambda, along with success and error
        // callbacks. Fetching runs on the background scheduler, each result is reduced to its
        // image list, and delivery switches to the main thread before showImages runs.
        addWithPresenterState(
                () -> repository.getMovieImages(movieId)
                        .subscribeOn(RxSchedulers.background())
                        .map(MovieImagesResult::getMovieImages)
                        .observeOn(RxSchedulers.mainThread()),
                MovieImagesMvpView::showImages,
                (view, e) -> showGenericError(view, e)
        );
    }

    @Override
    protected void retry() {
        getImages(movieId);
    }
}

/*
 * Fetches one movie's reviews from TmdbRepository on a background scheduler and delivers each page
 * to the view on the main thread. The movie id from setMovieId and the last requested page are
 * kept in fields, so retry() repeats the most recent request for the same movie. The view contract
 * separates page 1, which replaces the list, from later pages, which extend it.
 */
package com.ixridor.movievilla.ui.movies.detail.review;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.Review;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.mvp.ui.MvpView;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Loads a movie's reviews page by page. setMovieId must be called before getReviews.
 */
@ConfigPersistent
public class ReviewPresenter extends BasePresenter<ReviewPresenter.ReviewMvpView> {

    private final TmdbRepository repository;
    /**
     * Stays 0 until setMovieId is called, and getReviews would then send 0 to the repository.
     */
    private long movieId;
    /**
     * Last requested page, reloaded by retry().
     */
    private int page;

    @Inject
    public ReviewPresenter(@NonNull TmdbRepository repository) {
        this.repository = repository;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public void getReviews(int page) {
        // Stored before the request so a retry after failure reloads the same page; for example a
        // failed page 3 is requested again as page 3 and shown through showMoreReviews.
        this.page = page;

        // The request runs on the background scheduler and results arrive on the main thread,
        // where the view callbacks touch UI; failures go to showGenericError.
        addWithPresenterState(() -> repository.getReviews(movieId, page)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (view, result) -> {
                    // Page 1 replaces the list, later pages are appended.
                    if (page == 1)
                        view.showReviews(result);
                    else
                        view.showMoreReviews(result);
                }, (view, e) -> showGenericError(view, e));
    }

    @Override
    protected void retry() {
        // Reuses the stored page and movie id, so whether the retried result replaces or extends
        // the list depends on that page.
        getReviews(page);
    }

    /**
     * Implemented by the screen that shows the reviews; both callbacks are invoked on the main
     * thread.
     */
    public interface ReviewMvpView extends MvpView {

        void showReviews(Result<Review> reviews);

        void showMoreReviews(Result<Review> reviews);
    }
}

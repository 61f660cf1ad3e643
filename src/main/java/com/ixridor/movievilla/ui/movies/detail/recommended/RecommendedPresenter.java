/*
 * Loads recommendations for a movie one page at a time and sends them to the movies view. Page 1
 * replaces the list and later pages are appended. setMovieId must be called before getMovies,
 * because an id of zero makes getMovies throw. The last requested page is kept so that retry can
 * request it again.
 */
package com.ixridor.movievilla.ui.movies.detail.recommended;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class RecommendedPresenter extends AbsMoviesPresenter {

    private long movieId;
    private int page;

    @Inject
    public RecommendedPresenter(TmdbRepository repository) {
        super(repository);
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    @Override
    protected void getMovies(int page) {
        if (movieId == 0) {
            throw new RuntimeException("Please first init presenter with " +
                    "setMovieId(int) method then use getMovies(int) method.");
        }
        this.page = page;
        // Fetching runs on the background scheduler and results reach the view on the main thread.
        // For example, page 3 calls showMoreMovies, while page 1 calls showMovies.
        addWithPresenterState(
                () -> repository.getMovieRecommendations(movieId, page)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (view, data) -> {
                    if (page == 1) {
                        view.showMovies(data);
                    } else {
                        view.showMoreMovies(data);
                    }
                },
                (view, e) -> showGenericError(view, e)
        );
    }

    @Override
    protected void retry() {
        getMovies(page);
    }
}

/*
 * Fetches the movie genre list from TmdbRepository on a background scheduler and shows it on the
 * main thread. Each emitted result is stored in CinephilesDb.INSTANCE before the switch to the
 * main thread, so the stored genres are replaced with every successful load. retry() requests the
 * whole list again.
 */
package com.ixridor.movievilla.ui.movies.home.genre.list;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.Genre;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.ui.MvpView;
import com.ixridor.rx.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the movie genres. The loaded genres are also stored in CinephilesDb, where the genre
 * detail screen and the discover filters look them up.
 */
public class GenresPresenter extends BasePresenter<GenresPresenter.GenresMvpView> {

    private final TmdbRepository repository;

    @Inject
    public GenresPresenter(@NonNull TmdbRepository repository) {
        this.repository = repository;
    }

    public void getGenres() {
        // The view receives the genres list inside the response, not the response itself; errors
        // go to showGenericError.
        addWithPresenterState(() -> repository.getMovieGenres()
                        .doOnNext(CinephilesDb.INSTANCE::setMovieGenres)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (view, genres) -> view.showGenres(genres.genres),
                (view, e) -> showGenericError(view, e));
    }

    @Override
    protected void retry() {
        // There is no paging, so a retry repeats the single full request.
        getGenres();
    }

    /**
     * Implemented by the genres screen; showGenres is invoked on the main thread.
     */
    public interface GenresMvpView extends MvpView {

        void showGenres(List<Genre> genres);
    }
}

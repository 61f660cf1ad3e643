/*
 * Loads pages of a person's movies from TmdbRepository and sends them to the view. Page 1 replaces
 * the list through showMovies, and later pages append through showMoreMovies. setPeopleId must be
 * called before getMovies. The last requested page is stored so retry repeats it. The fetch runs
 * on the background scheduler and results arrive on the main thread.
 */
package com.ixridor.movievilla.ui.people.detail.known;

import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import javax.inject.Inject;

@ConfigPersistent
public class KnownForPresenter extends AbsMoviesPresenter {

    private int  page;
    private long peopleId;

    @Inject
    public KnownForPresenter(TmdbRepository moviesRepository) {
        super(moviesRepository);
    }

    public void setPeopleId(long peopleId) {
        this.peopleId = peopleId;
    }

    @Override
    protected void getMovies(int page) {
        // 0 is the field's default before setPeopleId, so an id of 0 counts as not set.
        if (peopleId == 0) {
            throw new RuntimeException(
                    "Please first init presenter with setPeopleId(int) method then use getMovies(int) method.");
        }

        this.page = page;

        addWithPresenterState(() -> repository.getPeopleMovies(peopleId, page)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread()),
                (view, result) -> {
                    if (page == 1) {
                        view.showMovies(result);
                    } else {
                        view.showMoreMovies(result);
                    }
                }, (view, e) -> showGenericError(view, e));
    }

    @Override
    protected void retry() {
        getMovies(page);
    }
}

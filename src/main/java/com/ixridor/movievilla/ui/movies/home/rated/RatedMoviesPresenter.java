/*
 * Loads one page of the user's rated movies for the view. It remembers the requested page and
 * reads the guest session id. When there is no session id it returns an empty result, but it still
 * checks the network first and fails when offline. Otherwise it queries the repository with the
 * session id and page. Both paths run work on the background scheduler, deliver on the main thread
 * and route by page number: page 1 goes to showMovies and any later page to showMoreMovies.
 */
package com.ixridor.movievilla.ui.movies.home.rated;

import androidx.annotation.NonNull;

import com.ixridor.core.util.NetworkUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.TmdbRepository;
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter;
import com.ixridor.movievilla.ui.movies.MoviesMvpView;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.util.ArrayList;

import javax.inject.Inject;

@ConfigPersistent
public class RatedMoviesPresenter extends AbsMoviesPresenter {
    @Inject
    public RatedMoviesPresenter(@NonNull TmdbRepository repository) {
        super(repository);
    }

    @Override
    protected void getMovies(final int page) {
        // Stored before any work starts, so the shared base state reflects the page being
        // requested.
        this.page = page;
        final String guestSessionId = CinephilesPrefs.get().getGuestSessionId();
        if (StringUtils.isEmpty(guestSessionId)) {
            // Without a session there is nothing to fetch; deliver an empty result
            final Result movies = Result.createInstance(new ArrayList<>());
            // The empty result goes through the same scheduler and callback path as a real
            // request. For example, page 1 with no session while online calls showMovies with an
            // empty list.
            addWithPresenterState(() -> Observable.just(movies)
                            .map(moviesResult -> {
                                // Offline with no session throws ConnectException inside map, so
                                // the error callback's generic error handling runs instead of an
                                // empty list.
                                if (!NetworkUtils.isConnected(App.getInstance())) {
                                    throw new ConnectException();
                                }
                                return moviesResult;
                            })
                            .subscribeOn(RxSchedulers.background())
                            .observeOn(RxSchedulers.mainThread()),
                    (view, result) -> {
                        if (page == 1) {
                            view.showMovies(result);
                        } else {
                            view.showMoreMovies(result);
                        }
                    },
                    (view, throwable) -> showGenericError(view, throwable));
            // Returns early so the repository is never called without a session id.
            return;
        }

        addWithPresenterState(() ->
                        repository.getRatedMovies(guestSessionId, page)
                                .subscribeOn(RxSchedulers.background())
                                .observeOn(RxSchedulers.mainThread()),
                (view, movies) -> {
                    if (page == 1) {
                        view.showMovies(movies);
                    } else {
                        view.showMoreMovies(movies);
                    }
                }, (view, throwable) -> showGenericError(view, throwable));
    }
}

/*
 * Loads one of three kinds of movie list through the repository and hands the result to the view:
 * a custom list by id, the favorites or the watchlist. Each call builds an observable that runs on
 * the background scheduler and reports back on the main thread. The kind of the last load is
 * stored in current, and for custom lists the id as well, so retry() can repeat that load after a
 * failure. Adding to or removing from a list reloads that list on success. Favorite and watchlist
 * changes also post one event per movie on the shared request bus.
 */
package com.ixridor.movievilla.ui.lists.detail;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.component.bus.LazyRequestBus;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.rx.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class ListDetailPresenter extends BasePresenter<ListDetailMvpView> {

    /**
     * Records which load ran last so retry() can repeat it; current starts at 0, which matches
     * none of these values.
     */
    private static final int FAVORITE = 1;
    private static final int WATCHLIST = 2;
    private static final int CUSTOM = 3;

    /**
     * Chooses which bus event publishListUpdates posts; any other value posts nothing.
     */
    private static final int UPDATES_FOR_FAVORITE = 1;
    private static final int UPDATES_FOR_WATCHLIST = 2;

    private final CinephilesRepository repository;

    private int current;
    /**
     * List id from the last getListDetail call, read by retry() only while current is CUSTOM.
     */
    private long id;

    @Inject
    public ListDetailPresenter(CinephilesRepository repository) {
        this.repository = repository;
    }

    public void getListDetail(long id) {
        // The mode and id are recorded before subscribing, so a retry after a failure reloads this
        // same list.
        current = CUSTOM;
        this.id = id;
        // The observable is built inside a supplier, and results and errors arrive on the main
        // thread, where showData or showGenericError touch the view.
        addWithPresenterState(
                () -> repository.getListDetail(id)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                ListDetailMvpView::showData,
                (view, throwable) -> showGenericError(view, throwable));
    }

    public void getFavorites() {
        current = FAVORITE;
        addWithPresenterState(
                () -> repository.getFavorites()
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                ListDetailMvpView::showData,
                (view, throwable) -> showGenericError(view, throwable));
    }

    public void getWatchlist() {
        current = WATCHLIST;
        addWithPresenterState(
                () -> repository.getWatchlist()
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                ListDetailMvpView::showData,
                (view, throwable) -> showGenericError(view, throwable));
    }

    public void addToFavorite(@NonNull List<Long> movieIds, boolean favorite) {
        addWithPresenterState(
                () -> repository.addToFavorite(movieIds, favorite)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (view, pair) -> {
                    // On success the favorites are reloaded, which also switches current to
                    // FAVORITE, and a change event is then posted for each affected movie id.
                    getFavorites();
                    publishListUpdates(movieIds, false, UPDATES_FOR_FAVORITE);
                },
                (view, throwable) -> showGenericError(view, throwable));
    }

    public void addToWatchlist(@NonNull List<Long> movieIds, boolean watchlist) {
        addWithPresenterState(
                () -> repository.addToWatchlist(movieIds, watchlist)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (view, pair) -> {
                    // On success the watchlist is reloaded, which switches current to WATCHLIST,
                    // and a watchlist event is then posted for each movie id.
                    getWatchlist();
                    publishListUpdates(movieIds, false, UPDATES_FOR_WATCHLIST);
                },
                (view, throwable) -> showGenericError(view, throwable));
    }

    /**
     * The parameter id shadows the field; on success getListDetail(id) reloads the list and stores
     * this id and the CUSTOM mode for retry.
     */
    public void removeFromList(long id, @NonNull List<Long> movieIds) {
        addWithPresenterState(
                () -> repository.removeFromList(id, movieIds)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                (view, aBoolean) -> getListDetail(id),
                (view, throwable) -> showGenericError(view, throwable));
    }

    public void deleteList(long id) {
        // The repository's result goes straight to the view's onDeleteList, and no reload follows.
        addWithPresenterState(
                () -> repository.deleteList(id)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread()),
                ListDetailMvpView::onDeleteList,
                (view, throwable) -> showGenericError(view, throwable));
    }

    /**
     * Each anonymous event captures isAdded, so isFavorite() or isWatchlist() returns the flag
     * passed here for every id; an empty id list posts nothing.
     */
    private void publishListUpdates(List<Long> ids, boolean isAdded, int updateType) {
        LazyRequestBus bus = LazyRequest.get().bus();

        if (updateType == UPDATES_FOR_FAVORITE)
            for (Long id : ids)
                bus.postFavorite(new LazyRequestBus.OnFavoriteChange(id) {
                    @Override
                    public Boolean isFavorite() {
                        return isAdded;
                    }
                });
        else if (updateType == UPDATES_FOR_WATCHLIST)
            for (Long id : ids)
                bus.postWatchlist(new LazyRequestBus.OnWatchlistChange(id) {
                    @Override
                    public Boolean isWatchlist() {
                        return isAdded;
                    }
                });
    }

    @Override
    protected void retry() {
        // Only list loads are repeated, never changes to a list. If current is still 0 because
        // nothing has been loaded yet, no case matches and the call does nothing.
        switch (current) {
            case FAVORITE:
                getFavorites();
                break;

            case WATCHLIST:
                getWatchlist();
                break;

            case CUSTOM:
                getListDetail(id);
        }
    }
}

/*
 * Runs user actions on movies and lists through the repository as fire-and-forget requests:
 * favorite, watchlist, list membership and order, list following and the guest session. Each
 * request runs on the background scheduler and delivers its result on the main thread. Every
 * request is tracked under a key, and a new call with the same key disposes the previous one, so
 * only the latest call for that key delivers a result. Outcomes go out on the shared bus for any
 * observer, and resetUserData cancels everything and posts cleared values.
 */
package com.ixridor.movievilla.data;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.component.bus.LazyRequestBus;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class LazyRequest {
    @NonNull
    private final CinephilesRepository repository;
    @NonNull
    private final CinephilesDb database;
    @NonNull
    private final LazyRequestBus lazyBus;
    /**
     * Pending favorite requests keyed by movie id, with one entry per movie that is replaced on
     * each new call.
     */
    @NonNull
    private LongSparseArray<Disposable> favoriteRequests;
    @NonNull
    private LongSparseArray<Disposable> watchlistRequests;
    /**
     * Pending requests for the other actions, keyed by strings such as ADD_TO_LIST_12|345 or
     * LIST_FOLLOW_12, so each such key has at most one live request.
     */
    @NonNull
    private HashMap<String, Disposable> genericRequests;

    /**
     * Last shown toast, kept so the next message can cancel it and replace it on screen.
     */
    private Toast toast = null;

    public static LazyRequest get() {
        return Singleton.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created when this class is initialized on the first get() call,
     * which the JVM does once and thread-safely.
     */
    private static class Singleton {
        private static final LazyRequest INSTANCE = new LazyRequest(App.getInstance().getApplicationContext());
    }

    private LazyRequest(@NonNull Context context) {
        this.lazyBus = new LazyRequestBus();
        this.repository = App.get(context).getComponent().cinephilesRepository();
        this.database = CinephilesDb.INSTANCE;

        this.favoriteRequests = new LongSparseArray<>();
        this.watchlistRequests = new LongSparseArray<>();
        this.genericRequests = new HashMap<>();
    }

    @NonNull
    public LazyRequestBus bus() {
        return this.lazyBus;
    }

    /**
     * isFavorite is the requested state, and oldFavorite is the state to restore if the request
     * fails.
     */
    public void addToFavorite(long movieId, boolean isFavorite, boolean oldFavorite) {
        // Cancelling the earlier request for this movie means a quick toggle of on and then off
        // delivers only the outcome of the off request.
        Disposable disposable = favoriteRequests.get(movieId);
        if (disposable != null) {
            disposable.dispose();
            favoriteRequests.remove(movieId);
        }

        List<Long> list = new ArrayList<>();
        list.add(movieId);
        // Observers first receive null, meaning pending, once the request is subscribed. On
        // success they get res && isFavorite: a removal (false) posts false, and an add posts true
        // only if res is true. Observers of the favorite list are then told its items changed. On
        // error the error is logged and oldFavorite is posted to roll the view back.
        disposable = repository.addToFavorite(list, isFavorite)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> postFavoriteValue(movieId, null))
                .doOnError(Timber::e)
                .subscribe(res -> {
                    postFavoriteValue(movieId, res && isFavorite);
                    // notify observer of changes
                    lazyBus.postListItemsChange(new LazyRequestBus.OnListItemsChange(database.getFavoriteId()) {});
                }, throwable -> postFavoriteValue(movieId, oldFavorite));
        // Stored after subscribe so the next call for this movie can dispose it. The entry stays
        // in the map after the request completes.
        favoriteRequests.put(movieId, disposable);
    }

    /**
     * Boolean rather than boolean so that null can tell bus observers a request is pending.
     */
    private void postFavoriteValue(long movieId, Boolean isFavorite) {
        lazyBus.postFavorite(new LazyRequestBus.OnFavoriteChange(movieId) {
            @Nullable
            @Override
            public Boolean isFavorite() {
                return isFavorite;
            }
        });
    }

    /**
     * Same flow as addToFavorite, for the watchlist: null while pending, res && isWatchlist on
     * success, oldWatchlist on error, and then a change notice for the watchlist's list id.
     */
    public void addToWatchlist(long movieId, boolean isWatchlist, boolean oldWatchlist) {
        Disposable disposable = watchlistRequests.get(movieId);
        if (disposable != null) {
            disposable.dispose();
            watchlistRequests.remove(movieId);
        }

        List<Long> list = new ArrayList<>();
        list.add(movieId);
        disposable = repository.addToWatchlist(list, isWatchlist)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> postWatchlistValue(movieId, null))
                .doOnError(Timber::e)
                .subscribe(res -> {
                    postWatchlistValue(movieId, res && isWatchlist);
                    // notify observer of changes
                    lazyBus.postListItemsChange(new LazyRequestBus.OnListItemsChange(database.getWatchlistId()) {});
                }, throwable -> postWatchlistValue(movieId, oldWatchlist));
        watchlistRequests.put(movieId, disposable);
    }

    private void postWatchlistValue(long movieId, Boolean isWatchlist) {
        lazyBus.postWatchlist(new LazyRequestBus.OnWatchlistChange(movieId) {
            @Nullable
            @Override
            public Boolean isWatchlist() {
                return isWatchlist;
            }
        });
    }

    public void addToList(long listId, long movieId, boolean isAdd) {
        // Add and remove share the key, so removing a movie right after adding it cancels the add,
        // while other movies and lists stay independent. For example, list 12 and movie 345 give
        // ADD_TO_LIST_12|345.
        String key = "ADD_TO_LIST_" + listId + "|" + movieId;
        Disposable disposable = genericRequests.get(key);
        if (disposable != null) {
            disposable.dispose();
            genericRequests.remove(key);
        }

        List<Long> list = new ArrayList<>();
        list.add(movieId);
        if (isAdd) {
            disposable = repository.addToList(listId, list)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(res -> {
                        // The list name is read from the local database. The toast is skipped if
                        // the list is not there or its name is blank, but the change notice is
                        // still posted.
                        ListShort listShort = database.getLists().get(listId, null);
                        if (listShort != null && !StringUtils.isBlank(listShort.name)) {
                            showToast(String.format("Movie %s %s", "added to", listShort.name));
                        }
                        // notify observer of changes
                        lazyBus.postListItemsChange(new LazyRequestBus.OnListItemsChange(listId) {});
                    }, Timber::e);
            genericRequests.put(key, disposable);
        } else {
            disposable = repository.removeFromList(listId, list)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(res -> {
                        ListShort listShort = database.getLists().get(listId, null);
                        if (listShort != null && !StringUtils.isBlank(listShort.name)) {
                            showToast(String.format("Movie %s %s", "removed from", listShort.name));
                        }
                        // notify observer of changes
                        lazyBus.postListItemsChange(new LazyRequestBus.OnListItemsChange(listId) {});
                    }, Timber::e);
            genericRequests.put(key, disposable);
        }
    }

    /**
     * Only logs the outcome; nothing is posted to the bus, so observers are not told about the new
     * position.
     */
    public void moveInsideList(long listId, long movieId, int position) {
        String key = "MOVE_INSIDE_LIST_" + listId + "|" + movieId;
        Disposable disposable = genericRequests.get(key);
        if (disposable != null) {
            disposable.dispose();
            genericRequests.remove(key);
        }

        disposable = repository.moveInsideList(listId, movieId, position)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(res -> Timber.d("Movie %s moved to position %s in list %s", movieId, position, listId), Timber::e);
        genericRequests.put(key, disposable);
    }

    public void setListFollow(@NonNull ListShort listShort, boolean isFollow) {
        // One key per list, so a follow and an unfollow of the same list replace each other.
        String key = "LIST_FOLLOW_" + listShort.id;
        Disposable disposable = genericRequests.get(key);
        if (disposable != null) {
            disposable.dispose();
            genericRequests.remove(key);
        }
        if (isFollow) {
            disposable = repository.followList(listShort)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(res ->
                            lazyBus.postListFollowChange(new LazyRequestBus.OnListFollowChange(listShort.id, res) {}), Timber::e);
            genericRequests.put(key, disposable);
        } else {
            // res is inverted here but passed as is on follow, so a successful unfollow (true)
            // posts false and a successful follow (true) posts true.
            disposable = repository.unfollowList(listShort.id)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(res ->
                            lazyBus.postListFollowChange(new LazyRequestBus.OnListFollowChange(listShort.id, !res) {}), Timber::e);
            genericRequests.put(key, disposable);
        }
    }

    /**
     * A single fixed key, so only the latest guest session update runs. A null id is passed to the
     * repository as is.
     */
    public void updateGuestSessionId(@Nullable String guestSessionId) {
        String key = "UPDATE_GUEST_SESSION_ID";
        Disposable disposable = genericRequests.get(key);
        if (disposable != null) {
            disposable.dispose();
            genericRequests.remove(key);
        }
        disposable = repository.updateGuestSessionId(guestSessionId)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(res -> Timber.d("GuestSessionId updated: %s", res), Timber::e);
        genericRequests.put(key, disposable);
    }

    /**
     * Cancels all pending requests first so their callbacks cannot post after the reset. It then
     * tells observers that every movie found in the given lists is neither favorite nor on the
     * watchlist, and that every rated movie has rating 0. Null or empty arguments are skipped.
     */
    public void resetUserData(LongSparseArray<ListShort> lists, LongSparseArray<Integer> ratings) {
        destroy();

        if (lists != null && lists.size() > 0) {
            List<Long> movieIds = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                ListShort listShort = lists.valueAt(i);
                for (Long movieId : listShort.movieIds) {
                    // movieIds removes duplicates across lists: lists [1,2] and [2,3] post events
                    // for 1, 2 and 3, once each.
                    if (!movieIds.contains(movieId)) {
                        movieIds.add(movieId);

                        lazyBus.postFavorite(new LazyRequestBus.OnFavoriteChange(movieId) {
                            @Override
                            public Boolean isFavorite() {
                                return false;
                            }
                        });

                        lazyBus.postWatchlist(new LazyRequestBus.OnWatchlistChange(movieId) {
                            @Override
                            public Boolean isWatchlist() {
                                return false;
                            }
                        });
                    }
                }
            }
        }

        if (ratings != null && ratings.size() > 0) {
            for (int i = 0; i < ratings.size(); i++) {
                // Only the keys (movie ids) are used; the stored rating values are ignored.
                long movieId = ratings.keyAt(i);
                lazyBus.postRating(new LazyRequestBus.OnRatingChange(movieId) {
                    @Override
                    public int getRating() {
                        return 0;
                    }

                });
            }
        }
    }

    /**
     * Disposes every tracked request but leaves the entries in the maps. A later call with the
     * same key disposes the stale entry again and replaces it.
     */
    private void destroy() {
        for (int i = 0; i < favoriteRequests.size(); i++) {
            Disposable disposable = favoriteRequests.valueAt(i);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        for (int i = 0; i < watchlistRequests.size(); i++) {
            Disposable disposable = watchlistRequests.valueAt(i);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        for (Disposable disposable : genericRequests.values()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Blank messages are ignored. Otherwise the previous toast is cancelled so the new message
     * replaces it, and the application context is used, so no activity is needed.
     */
    private void showToast(String message) {
        if (!StringUtils.isBlank(message)) {
            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(App.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


}

/*
 * Carries change events for favorites, watchlist, ratings, list items and list follows through the
 * one PublishSubject inherited from AbstractBus. Each post method pushes onto that subject, and
 * each get method returns a view of it narrowed by event type and, for most of them, by a movie or
 * list id. Because a PublishSubject replays nothing, a subscriber sees only events posted after it
 * subscribes. The event classes are abstract with their id fixed at construction, so callers
 * subclass them to supply the changed value.
 */
package com.ixridor.movievilla.component.bus;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

public class LazyRequestBus extends AbstractBus {

    /**
     * The type filter runs first, so the lambda only ever receives MovieFilter instances. Ids are
     * compared with ==, so subscribing with 550 lets through only events built with movie id 550.
     */
    private <T extends MovieFilter> Observable<T> filteredObservable(Class<T> eventType, long movieId) {
        return busSubject
                .ofType(eventType)
                .filter(event -> event.getMovieId() == movieId);
    }

    public Observable<OnFavoriteChange> getFavoriteBus(long movieId) {
        return filteredObservable(OnFavoriteChange.class, movieId);
    }

    public void postFavorite(OnFavoriteChange event) {
        post(event);
    }

    public Observable<OnWatchlistChange> getWatchlistBus(long movieId) {
        return filteredObservable(OnWatchlistChange.class, movieId);
    }

    public void postWatchlist(OnWatchlistChange event) {
        post(event);
    }

    /**
     * List events implement ListFilter rather than MovieFilter and cannot use the id overload, so
     * the list id is matched in a second filter after the type filter.
     */
    public Observable<OnListItemsChange> getListItemsBus(long listId) {
        return filteredObservable(OnListItemsChange.class)
                .filter(event -> event.getListId() == listId);
    }

    public void postListItemsChange(OnListItemsChange event) {
        post(event);
    }

    public Observable<OnRatingChange> getRatingBus(long movieId) {
        return filteredObservable(OnRatingChange.class, movieId);
    }

    public void postRating(OnRatingChange event) {
        post(event);
    }

    /**
     * No id filter applies here: every OnRatingItemsChange posted reaches every subscriber.
     */
    public Observable<OnRatingItemsChange> getRatingItemsBus() {
        return filteredObservable(OnRatingItemsChange.class);
    }

    public void postRatingItemsChange(OnRatingItemsChange event) {
        post(event);
    }

    public Observable<OnListFollowChange> getListFollowBus(long listId) {
        return filteredObservable(OnListFollowChange.class)
                .filter(event -> event.getListId() == listId);
    }

    /**
     * Unlike getListFollowBus, this emits follow changes for every list; read getListId and
     * isFollow to tell them apart.
     */
    public Observable<OnListFollowChange> getListFollowGlobalBus() {
        return filteredObservable(OnListFollowChange.class);
    }

    public void postListFollowChange(OnListFollowChange event) {
        post(event);
    }


    public interface OnRatingItemsChange {
    }

    /**
     * Private, yet the public event classes implement it, so the private overload can read the
     * movie id without knowing the concrete event type.
     */
    private interface MovieFilter {
        long getMovieId();
    }

    private interface ListFilter {
        long getListId();
    }

    public abstract static class OnFavoriteChange implements MovieFilter {

        private final long movieId;

        public OnFavoriteChange(long movieId) {
            this.movieId = movieId;
        }

        @Override
        public long getMovieId() {
            return movieId;
        }

        /**
         * The Nullable Boolean lets an implementation report a third, null state besides true and
         * false.
         */
        @Nullable
        public abstract Boolean isFavorite();
    }


    public abstract static class OnWatchlistChange implements MovieFilter {

        private final long movieId;

        public OnWatchlistChange(long movieId) {
            this.movieId = movieId;
        }

        @Override
        public long getMovieId() {
            return movieId;
        }

        @Nullable
        public abstract Boolean isWatchlist();
    }


    public abstract static class OnListItemsChange implements ListFilter {

        private final long listId;

        public OnListItemsChange(long listId) {
            this.listId = listId;
        }

        @Override
        public long getListId() {
            return listId;
        }
    }

    public abstract static class OnRatingChange implements MovieFilter {

        private final long movieId;

        public OnRatingChange(long movieId) {
            this.movieId = movieId;
        }

        @Override
        public long getMovieId() {
            return movieId;
        }

        public abstract int getRating();
    }

    public abstract static class OnListFollowChange implements ListFilter {

        private final long listId;
        /**
         * The follow state is fixed at construction, whereas the other events get their value from
         * an abstract getter.
         */
        private final boolean isFollow;

        public OnListFollowChange(long listId, boolean isFollow) {
            this.listId = listId;
            this.isFollow = isFollow;
        }

        @Override
        public long getListId() {
            return listId;
        }

        public boolean isFollow() {
            return isFollow;
        }
    }
}

/*
 * Implements the Cinephiles operations by forwarding each call, with its arguments unchanged, to
 * the injected remote data source and returning that source's Observable as is. Nothing is cached,
 * filtered or mapped here, so errors, threading and emission counts are whatever the remote source
 * produces. The class is @Singleton with an @Inject constructor, so Dagger shares one instance
 * within the scoped component.
 */
package com.ixridor.movievilla.data.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.cinephiles.ApiResult;
import com.ixridor.movievilla.data.model.cinephiles.Banner;
import com.ixridor.movievilla.data.model.cinephiles.ListFull;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.movievilla.data.source.remote.CinephilesRemoteDataSource;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

@Singleton
public class CinephilesRepository implements CinephilesDataSource {

    /**
     * This is the class's sole collaborator and sole state. It is set once in the constructor and
     * never replaced, so every method below talks to the same remote instance.
     */
    @NonNull
    private final CinephilesRemoteDataSource remoteDataSource;

    /**
     * Dagger supplies the remote source through this constructor, the only way to set the field;
     * the paired factory reaches it via newInstance.
     */
    @Inject
    public CinephilesRepository(@NonNull CinephilesRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Arguments reach the remote login by position: username goes first and password second,
     * matching the interface order.
     */
    @Override
    public Observable<User> login(@NonNull String username, @NonNull String password) {
        return remoteDataSource.login(username, password);
    }

    @Override
    public Observable<User> register(@NonNull String username, @NonNull String email, @NonNull String password) {
        return remoteDataSource.register(username, email, password);
    }

    @Override
    public Observable<User> getProfile() {
        return remoteDataSource.getProfile();
    }

    @Override
    public Observable<Boolean> updateProfile(@NonNull String username, String location, String bio) {
        return remoteDataSource.updateProfile(username, location, bio);
    }

    @Override
    public Observable<Boolean> forgotPassword(@NonNull String email) {
        return remoteDataSource.forgotPassword(email);
    }

    @Override
    public Observable<Boolean> updatePassword(@NonNull String oldPassword, @NonNull String newPassword) {
        return remoteDataSource.updatePassword(oldPassword, newPassword);
    }

    @Override
    public Observable<Boolean> updateEmail(@NonNull String email, @NonNull String password) {
        return remoteDataSource.updateEmail(email, password);
    }

    @Override
    public Observable<Boolean> resendVerification() {
        return remoteDataSource.resendVerification();
    }

    /**
     * A null guest session is passed straight through; what it means is left to the remote source.
     */
    @Override
    public Observable<Boolean> updateGuestSessionId(@Nullable String guestSession) {
        return remoteDataSource.updateGuestSessionId(guestSession);
    }

    @Override
    public Observable<ApiResult<String>> uploadAvatar(MultipartBody.Part part) {
        return remoteDataSource.uploadAvatar(part);
    }

    @Override
    public Observable<List<ListShort>> getLists() {
        return remoteDataSource.getLists();
    }

    @Override
    public Observable<ListFull> getFavorites() {
        return remoteDataSource.getFavorites();
    }

    @Override
    public Observable<ListFull> getWatchlist() {
        return remoteDataSource.getWatchlist();
    }

    @Override
    public Observable<ListFull> getListDetail(long listId) {
        return remoteDataSource.getListDetail(listId);
    }

    @Override
    public Observable<ApiResult<Result<ListShort>>> getFeaturedPublicLists(int page) {
        return remoteDataSource.getFeaturedPublicLists(page);
    }

    @Override
    public Observable<ApiResult<Result<ListShort>>> searchPublicLists(@NonNull String query, int page) {
        return remoteDataSource.searchPublicLists(query, page);
    }

    @Override
    public Observable<ListFull> getPublicListDetail(long listId) {
        return remoteDataSource.getPublicListDetail(listId);
    }

    @Override
    public Observable<ApiResult<Result<ListShort>>> getPublicListsFollowing(int page) {
        return remoteDataSource.getPublicListsFollowing(page);
    }

    /**
     * The favorite flag and the item ids go through untouched. One method serves both values of
     * the flag, and addToWatchlist below follows the same pattern.
     */
    @Override
    public Observable<Boolean> addToFavorite(@NonNull List<Long> items, boolean favorite) {
        return remoteDataSource.addToFavorite(items, favorite);
    }

    @Override
    public Observable<Boolean> addToWatchlist(@NonNull List<Long> items, boolean watchList) {
        return remoteDataSource.addToWatchlist(items, watchList);
    }

    @Override
    public Observable<Boolean> addToList(long listId, @NonNull List<Long> items) {
        return remoteDataSource.addToList(listId, items);
    }

    @Override
    public Observable<Boolean> removeFromList(long listId, @NonNull List<Long> items) {
        return remoteDataSource.removeFromList(listId, items);
    }

    /**
     * Only the list id, item id and target position are sent; this layer does not check that
     * position lies within the list.
     */
    @Override
    public Observable<Boolean> moveInsideList(long listId, long itemId, int position) {
        return remoteDataSource.moveInsideList(listId, itemId, position);
    }

    /**
     * The full ListShort object is forwarded, rather than an id taken from it.
     */
    @Override
    public Observable<Boolean> followList(@NonNull ListShort list) {
        return remoteDataSource.followList(list);
    }

    @Override
    public Observable<Boolean> unfollowList(long listId) {
        return remoteDataSource.unfollowList(listId);
    }

    @Override
    public Observable<ListShort> createList(@NonNull String name) {
        return remoteDataSource.createList(name);
    }

    /**
     * Emits the ListShort the remote source produces for the renamed list, as createList does for
     * a new one.
     */
    @Override
    public Observable<ListShort> updateList(long listId, @NonNull String name) {
        return remoteDataSource.updateList(listId, name);
    }

    @Override
    public Observable<Boolean> deleteList(long listId) {
        return remoteDataSource.deleteList(listId);
    }

    @Override
    public Observable<List<Banner>> getBanners() {
        return remoteDataSource.getBanners();
    }
}

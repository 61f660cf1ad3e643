/*
 * Declares the account, profile, list and banner operations of the Cinephiles source as RxJava
 * Observables, with one method per remote action and no shared state. Account and edit calls yield
 * a User, a ListShort or a plain Boolean. Paged public-list queries wrap a Result page in an
 * ApiResult. List edits take a list id and a List of item ids.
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface CinephilesDataSource {
    Observable<User> login(@NonNull String title, @NonNull String password);

    Observable<User> register(@NonNull String username, @NonNull String email, @NonNull String password);

    Observable<User> getProfile();

    Observable<Boolean> updateProfile(@NonNull String username, String location, String bio);

    Observable<Boolean> forgotPassword(@NonNull String email);

    Observable<Boolean> updatePassword(@NonNull String oldPassword, @NonNull String newPassword);

    Observable<Boolean> updateEmail(@NonNull String email, @NonNull String password);

    Observable<Boolean> resendVerification();

    Observable<Boolean> updateGuestSessionId(@Nullable String guestSession);

    /**
     * The avatar upload yields an ApiResult carrying a String, unlike the other mutating calls,
     * which yield a plain Boolean.
     */
    Observable<ApiResult<String>> uploadAvatar(MultipartBody.Part part);

    Observable<List<ListShort>> getLists();

    Observable<ListFull> getFavorites();

    Observable<ListFull> getWatchlist();

    Observable<ListFull> getListDetail(long listId);

    /**
     * The page argument selects one page, and the same ApiResult<Result<ListShort>> shape is
     * shared by the search and following queries below.
     */
    Observable<ApiResult<Result<ListShort>>> getFeaturedPublicLists(int page);

    Observable<ApiResult<Result<ListShort>>> searchPublicLists(@NonNull String query, int page);

    Observable<ListFull> getPublicListDetail(long listId);

    Observable<ApiResult<Result<ListShort>>> getPublicListsFollowing(int page);

    Observable<Boolean> addToFavorite(@NonNull List<Long> items, boolean favorite);

    Observable<Boolean> addToWatchlist(@NonNull List<Long> items, boolean watchList);

    Observable<Boolean> addToList(long listId, @NonNull List<Long> items);

    Observable<Boolean> removeFromList(long listId, @NonNull List<Long> items);

    Observable<Boolean> moveInsideList(long listId, long itemId, int position);

    /**
     * Following takes the whole ListShort, while unfollowing takes only its id.
     */
    Observable<Boolean> followList(@NonNull ListShort list);

    Observable<Boolean> unfollowList(long listId);

    Observable<ListShort> createList(@NonNull String name);

    Observable<ListShort> updateList(long listId, @NonNull String name);

    Observable<Boolean> deleteList(long listId);

    Observable<List<Banner>> getBanners();
}

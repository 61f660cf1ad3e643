/*
 * Implements the Cinephiles account and list operations by calling CinephilesService and, for most
 * methods, unwrapping the ApiResult envelope with ResultMap, which turns a false status into an
 * ApiException error. Several methods then copy a successful change into local state: list,
 * follow, favorite, watchlist and banner changes go to CinephilesDb.INSTANCE, and profile and
 * email changes go to CinephilesPrefs. These writes sit in doOnNext, so they run only after an
 * emitted result and only once someone subscribes. The paging and avatar methods return the raw
 * envelope, leaving the status check to the caller.
 */
package com.ixridor.movievilla.data.source.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.core.util.DeviceUtils;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.cinephiles.AddToFavoriteBody;
import com.ixridor.movievilla.data.model.cinephiles.AddToListBody;
import com.ixridor.movievilla.data.model.cinephiles.AddToWatchlistBody;
import com.ixridor.movievilla.data.model.cinephiles.ApiResult;
import com.ixridor.movievilla.data.model.cinephiles.Banner;
import com.ixridor.movievilla.data.model.cinephiles.CreateListBody;
import com.ixridor.movievilla.data.model.cinephiles.ListFull;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.data.model.cinephiles.LoginBody;
import com.ixridor.movievilla.data.model.cinephiles.MoveInsideListBody;
import com.ixridor.movievilla.data.model.cinephiles.RegisterBody;
import com.ixridor.movievilla.data.model.cinephiles.UpdateEmailBody;
import com.ixridor.movievilla.data.model.cinephiles.UpdateGuestSessionIdBody;
import com.ixridor.movievilla.data.model.cinephiles.UpdatePasswordBody;
import com.ixridor.movievilla.data.model.cinephiles.UpdateProfileBody;
import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.CinephilesDataSource;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Singleton
public class CinephilesRemoteDataSource implements CinephilesDataSource {
    private final CinephilesService cinephilesService;
    private final AppPrefs appPrefs;
    private final CinephilesDb database;

    /**
     * Only the service is injected; appPrefs and database are taken from their global instances
     * when this object is constructed.
     */
    @Inject
    public CinephilesRemoteDataSource(CinephilesService cinephilesService) {
        this.cinephilesService = cinephilesService;
        appPrefs = AppPrefs.get();
        database = CinephilesDb.INSTANCE;
    }

    @Override
    public Observable<User> login(@NonNull String email, @NonNull String password) {
        // Besides the credentials, the login body carries the device id and device detail from
        // DeviceUtils.
        return cinephilesService.login(new LoginBody(
                email, password, DeviceUtils.getDeviceId(), DeviceUtils.getDeviceDetail()))
                .map(new ResultMap<>());
    }

    @Override
    public Observable<User> register(@NonNull String name, @NonNull String email, @NonNull String password) {
        // Registration also sends the guest session id held in CinephilesPrefs, read at the moment
        // this method is called.
        return cinephilesService.register(new RegisterBody(
                name, email, password, DeviceUtils.getDeviceId(), DeviceUtils.getDeviceDetail(),
                CinephilesPrefs.get().getGuestSessionId()))
                .map(new ResultMap<>());
    }

    @Override
    public Observable<User> getProfile() {
        return cinephilesService.getProfile().map(new ResultMap<>());
    }

    @Override
    public Observable<Boolean> updateProfile(@NonNull String name, String location, String bio) {
        return cinephilesService.updateProfile(new UpdateProfileBody(name, location, bio))
                .map(new ResultMap<>())
                .observeOn(RxSchedulers.mainThread())
                .doOnNext(success -> {
                    // Prefs take the submitted values only when the server's data is true; a false
                    // result passes through to the subscriber without touching prefs.
                    if (success)
                        CinephilesPrefs.get().updateProfile(name, location, bio);
                });
    }

    @Override
    public Observable<Boolean> forgotPassword(@NonNull String email) {
        return cinephilesService.forgotPassword(email).map(new ResultMap<>());
    }

    @Override
    public Observable<Boolean> updatePassword(@NonNull String currentPassword, @NonNull String newPassword) {
        return cinephilesService.updatePassword(new UpdatePasswordBody(currentPassword, newPassword))
                .map(new ResultMap<>());
    }

    @Override
    public Observable<Boolean> updateEmail(@NonNull String password, @NonNull String email) {
        return cinephilesService.updateEmail(new UpdateEmailBody(password, email))
                .map(new ResultMap<>())
                .observeOn(RxSchedulers.mainThread())
                .doOnNext(success -> {
                    if (success)
                        CinephilesPrefs.get().setEmail(email);
                });
    }

    @Override
    public Observable<Boolean> resendVerification() {
        return cinephilesService.resendVerification().map(new ResultMap<>());
    }

    @Override
    public Observable<Boolean> updateGuestSessionId(@Nullable String guestSessionId) {
        // A null guestSessionId is placed in the body as is.
        return cinephilesService.updateGuestSessionId(new UpdateGuestSessionIdBody(guestSessionId))
                .map(new ResultMap<>());
    }

    @Override
    public Observable<ApiResult<String>> uploadAvatar(MultipartBody.Part avatar) {
        // The token goes into the multipart form as its own part, in addition to the USER_TOKEN
        // header that the interceptor adds.
        RequestBody token = RequestBody.create(MultipartBody.FORM, CinephilesPrefs.get().getToken());
        // Returned unwrapped, so a false status arrives as a normal ApiResult rather than an
        // error, and the caller must check it.
        return cinephilesService.uploadAvatar(token, avatar);
    }

    @Override
    public Observable<List<ListShort>> getLists() {
        return cinephilesService.getLists()
                .map(new ResultMap<>())
                .doOnNext(database::setLists);
    }

    @Override
    public Observable<ListFull> getFavorites() {
        return cinephilesService.getFavorites()
                .map(new ResultMap<>());
    }

    @Override
    public Observable<ListFull> getWatchlist() {
        return cinephilesService.getWatchlist()
                .map(new ResultMap<>());
    }

    @Override
    public Observable<ListFull> getListDetail(long listId) {
        return cinephilesService.getListDetail(listId)
                .map(new ResultMap<>());
    }

    @Override
    public Observable<ApiResult<Result<ListShort>>> getFeaturedPublicLists(int page) {
        // Paged results keep the ApiResult wrapper, and the same holds for the search and
        // following pages below, so status and message reach the caller unchanged.
        return cinephilesService.getFeaturedPublicLists(page);
    }

    @Override
    public Observable<ApiResult<Result<ListShort>>> searchPublicLists(@NonNull String query, int page) {
        return cinephilesService.searchPublicLists(query, page);
    }

    @Override
    public Observable<ListFull> getPublicListDetail(long listId) {
        return cinephilesService.getPublicListDetail(listId)
                .map(new ResultMap<>());
    }

    @Override
    public Observable<ApiResult<Result<ListShort>>> getPublicListsFollowing(int page) {
        return cinephilesService.getPublicListsFollowing(page);
    }

    @Override
    public Observable<Boolean> addToFavorite(@NonNull List<Long> ids, boolean isFavorite) {
        return cinephilesService.addToFavorite(new AddToFavoriteBody(ids, isFavorite))
                .map(new ResultMap<>())
                .doOnNext(success -> {
                    // Ids are written one at a time. For example, ids [10, 20] with isFavorite
                    // true give addToFavorite(10, true) and then addToFavorite(20, true). An empty
                    // list still sends the request but writes nothing locally.
                    if (success) {
                        for (Long id : ids) {
                            database.addToFavorite(id, isFavorite);
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> addToWatchlist(@NonNull List<Long> ids, boolean isInWatchlist) {
        return cinephilesService.addToWatchlist(new AddToWatchlistBody(ids, isInWatchlist))
                .map(new ResultMap<>())
                .doOnNext(success -> {
                    if (success) {
                        for (Long id : ids) {
                            database.addToWatchlist(id, isInWatchlist);
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> addToList(long listId, @NonNull List<Long> ids) {
        return cinephilesService.addToList(listId, new AddToListBody(ids))
                .map(new ResultMap<>())
                .doOnNext(success -> {
                    if (success) {
                        for (Long id : ids) {
                            // Adding and removing share the same database call and differ only in
                            // the last flag: true here, false in removeFromList.
                            database.addToList(listId, id, true);
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> removeFromList(long listId, @NonNull List<Long> ids) {
        return cinephilesService.removeFromList(listId, new AddToListBody(ids))
                .map(new ResultMap<>())
                .doOnNext(success -> {
                    if (success) {
                        for (Long id : ids) {
                            database.addToList(listId, id, false);
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> moveInsideList(long listId, long movieId, int position) {
        // Position changes are not written to the local database.
        return cinephilesService.moveInsideList(listId, new MoveInsideListBody(movieId, position))
                .map(new ResultMap<>());
    }

    @Override
    public Observable<Boolean> followList(@NonNull ListShort list) {
        return cinephilesService.followList(list.id)
                .map(new ResultMap<>())
                .doOnNext(success -> {
                    if (success) {
                        // Following stores the whole ListShort, while unfollowing needs only the
                        // id.
                        database.addToListFollow(list);
                    }
                });
    }

    @Override
    public Observable<Boolean> unfollowList(long listId) {
        return cinephilesService.unfollowList(listId)
                .map(new ResultMap<>())
                .doOnNext(success -> {
                    if (success) {
                        database.removeFromListFollow(listId);
                    }
                });
    }

    @Override
    public Observable<ListShort> createList(@NonNull String name) {
        return cinephilesService.createList(new CreateListBody(name))
                .map(new ResultMap<>())
                .doOnNext(database::addOrUpdateList);
    }

    @Override
    public Observable<ListShort> updateList(long listId, @NonNull String name) {
        return cinephilesService.updateList(listId, new CreateListBody(name))
                .map(new ResultMap<>())
                .doOnNext(database::addOrUpdateList);
    }

    @Override
    public Observable<Boolean> deleteList(long listId) {
        // No local database change follows a delete.
        return cinephilesService.deleteList(listId).map(new ResultMap<>());
    }

    @Override
    public Observable<List<Banner>> getBanners() {
        return cinephilesService.getBanners(
                appPrefs.getRegion(), TimeZone.getDefault().getDisplayName(), "A", false)
                .map(new ResultMap<>())
                .doOnNext(database::setBanners);
    }

    /**
     * Checked exception raised by ResultMap; RxJava delivers it to onError together with the
     * server's message.
     */
    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }

    class ResultMap<T> implements Function<ApiResult<T>, T> {
        @Override
        public T apply(ApiResult<T> apiResult) throws Exception {
            // A false status becomes an error even when data is present. On success, data is
            // emitted; a null data instead fails the stream with a NullPointerException, because
            // RxJava2 map does not allow null results.
            if (!apiResult.status) {
                throw new ApiException(apiResult.message);
            }
            return apiResult.data;
        }
    }
}

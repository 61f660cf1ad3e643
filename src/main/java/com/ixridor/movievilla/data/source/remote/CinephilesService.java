/*
 * Declares the Cinephiles HTTP API as a Retrofit interface. Each method's annotation gives the
 * HTTP verb and a path resolved against BASE_URL, and each response is wrapped in ApiResult, which
 * carries a status, a message and data. By their annotations, parameters become JSON bodies, query
 * strings, path segments or multipart parts. The constants hold the base URLs and the API key that
 * ApiFactory and CinephilesInterceptor read.
 */
package com.ixridor.movievilla.data.source.remote;

import androidx.annotation.NonNull;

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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CinephilesService {
    /**
     * This is the site root, not the API root; no endpoint here is resolved against it.
     */
    String WEB_BASE_URL = "https://filmhub.example/";
    /**
     * Must end in a slash, since Retrofit resolves relative paths against it. For example,
     * "list/{id}" with listId 42 becomes BASE_URL + "list/42".
     */
    String BASE_URL = "https://api.filmhub.example/v1.svc/";
    /**
     * CinephilesInterceptor sends this value as the API_KEY header on every Cinephiles request.
     */
    String API_KEY = "YOUR_API_KEY";

    @POST("user/login")
    Observable<ApiResult<User>> login(@Body LoginBody body);

    @POST("user/register")
    Observable<ApiResult<User>> register(@Body RegisterBody body);

    /**
     * Sends no body or parameters, so the only user context in the request is the headers added by
     * CinephilesInterceptor.
     */
    @GET("user")
    Observable<ApiResult<User>> getProfile();

    @POST("user/update")
    Observable<ApiResult<Boolean>> updateProfile(@Body UpdateProfileBody body);

    /**
     * The email goes in the query string of a POST that has no body.
     */
    @POST("user/forgot_password")
    Observable<ApiResult<Boolean>> forgotPassword(@Query("email") String email);

    @POST("user/update/password")
    Observable<ApiResult<Boolean>> updatePassword(@Body UpdatePasswordBody body);

    @POST("user/update/email")
    Observable<ApiResult<Boolean>> updateEmail(@Body UpdateEmailBody body);

    @POST("user/resend_verification")
    Observable<ApiResult<Boolean>> resendVerification();

    @POST("user/update/guest_session")
    Observable<ApiResult<Boolean>> updateGuestSessionId(@Body UpdateGuestSessionIdBody body);

    @Multipart
    @POST("https://filmhub.example/upload/avatar")
    Observable<ApiResult<String>> uploadAvatar(
            @Part("userToken") RequestBody token, @Part MultipartBody.Part file);

    @GET("list")
    Observable<ApiResult<List<ListShort>>> getLists();

    @GET("list/favorites")
    Observable<ApiResult<ListFull>> getFavorites();

    @GET("list/watchlist")
    Observable<ApiResult<ListFull>> getWatchlist();

    @GET("list/{id}")
    Observable<ApiResult<ListFull>> getListDetail(@Path("id") long listId);

    /**
     * page is sent as a query parameter; for example, page 2 gives list/public/featured?page=2.
     */
    @GET("list/public/featured")
    Observable<ApiResult<Result<ListShort>>> getFeaturedPublicLists(@Query("page") int page);

    @GET("list/public/search")
    Observable<ApiResult<Result<ListShort>>> searchPublicLists(
            @Query("query") @NonNull String query, @Query("page") int page);

    @GET("list/public/{id}")
    Observable<ApiResult<ListFull>> getPublicListDetail(@Path("id") long listId);

    @GET("list/public/following")
    Observable<ApiResult<Result<ListShort>>> getPublicListsFollowing(@Query("page") int page);

    @POST("list/favorites/update")
    Observable<ApiResult<Boolean>> addToFavorite(@Body AddToFavoriteBody body);

    @POST("list/watchlist/update")
    Observable<ApiResult<Boolean>> addToWatchlist(@Body AddToWatchlistBody body);

    /**
     * Add and remove send the same AddToListBody; only the final path segment differs.
     */
    @POST("list/{id}/add")
    Observable<ApiResult<Boolean>> addToList(@Path("id") long listId, @Body AddToListBody body);

    @POST("list/{id}/remove")
    Observable<ApiResult<Boolean>> removeFromList(
            @Path("id") long listId, @Body AddToListBody body);

    @POST("list/{id}/move")
    Observable<ApiResult<Boolean>> moveInsideList(
            @Path("id") long listId, @Body MoveInsideListBody body);

    /**
     * Follow and unfollow send no body, so the list is identified only by the id in its path.
     */
    @POST("list/public/{id}/follow")
    Observable<ApiResult<Boolean>> followList(@Path("id") long listId);

    @POST("list/public/{id}/unfollow")
    Observable<ApiResult<Boolean>> unfollowList(@Path("id") long listId);

    /**
     * Create and update share CreateListBody, and both return the resulting ListShort.
     */
    @POST("list/create")
    Observable<ApiResult<ListShort>> createList(@Body CreateListBody body);

    @POST("list/{id}/update")
    Observable<ApiResult<ListShort>> updateList(
            @Path("id") long listId, @Body CreateListBody body);

    @POST("list/{id}/delete")
    Observable<ApiResult<Boolean>> deleteList(@Path("id") long listId);

    /**
     * Query names are sent exactly as written, including the capitalised IncludeNonPublished, and
     * the boolean is sent as "true" or "false".
     */
    @GET("banners")
    Observable<ApiResult<List<Banner>>> getBanners(
            @Query("region") String region, @Query("tz") String tz, @Query("platform") String platform,
            @Query("IncludeNonPublished") boolean includeNonPublished);
}

/*
 * Retrofit interface for the TMDB requests behind TmdbRemoteDataSource, plus one OMDb lookup. Each
 * method returns an RxJava Observable that sends its request when subscribed and emits the parsed
 * body once, or an error for a failed call. {…} segments are filled from @Path arguments and
 * @Query arguments become URL parameters; primitive ones such as page and ids can't be null, so
 * they are always sent. Every method except getOmdbMovie names the key api_key; that one uses
 * apikey.
 */
package com.ixridor.movievilla.data.source.remote;

import com.ixridor.movievilla.data.model.Account;
import com.ixridor.movievilla.data.model.Credits;
import com.ixridor.movievilla.data.model.Genres;
import com.ixridor.movievilla.data.model.GuestSession;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.MovieCollection;
import com.ixridor.movievilla.data.model.MovieCredits;
import com.ixridor.movievilla.data.model.MovieImagesResult;
import com.ixridor.movievilla.data.model.MovieVideo;
import com.ixridor.movievilla.data.model.OmdbMovie;
import com.ixridor.movievilla.data.model.People;
import com.ixridor.movievilla.data.model.PeopleImagesResult;
import com.ixridor.movievilla.data.model.PeopleTaggedImage;
import com.ixridor.movievilla.data.model.PersonExternalIds;
import com.ixridor.movievilla.data.model.RateMovieBody;
import com.ixridor.movievilla.data.model.RequestToken;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.Review;
import com.ixridor.movievilla.data.model.SearchMovie;
import com.ixridor.movievilla.data.model.SearchPeople;
import com.ixridor.movievilla.data.model.Session;
import com.ixridor.movievilla.data.model.TmdbResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * TMDB v3 endpoints, relative to "https://api.themoviedb.org/3/" (see ApiFactory). No interceptor
 * adds the key, so every call takes it as the api_key query. A null query value is left out of the
 * URL.
 */
public interface TmdbService {
    /**
     * Placeholder: no TMDB key is kept in the sources.
     */
    String API_KEY = "YOUR_API_KEY";
    /**
     * Placeholder: no OMDb key is kept in the sources.
     */
    String OMDB_API_KEY = "YOUR_API_KEY";

    /**
     * getSession takes the token returned here as its request_token.
     */
    @GET("authentication/token/new")
    Observable<RequestToken> getRequestToken(@Query("api_key") String apiKey);

    /**
     * requestToken is the token from getRequestToken; the Session that comes back carries the id
     * that getAccount's session_id takes.
     */
    @GET("authentication/session/new")
    Observable<Session> getSession(@Query("api_key") String apiKey, @Query("request_token") String requestToken);

    /**
     * The id of the returned guest session is what getRatedMovies, rateMovie and deleteRated take.
     */
    @GET("authentication/guest_session/new")
    Observable<GuestSession> getGuestSession(@Query("api_key") String apiKey);

    /**
     * session_id must be an id from getSession; TmdbRemoteDataSource falls back to the one in
     * TmdbPrefs.
     */
    @GET("account")
    Observable<Account> getAccount(@Query("api_key") String apiKey, @Query("session_id") String sessionId);

    /**
     * append_to_response is a comma list of sub-resources to embed in the same response; null
     * leaves it out.
     */
    @GET("movie/{movie_id}")
    Observable<Movie> getMovie(@Path("movie_id") long id, @Query("api_key") String apiKey,
                               @Query("append_to_response") String appendToResponse);

    /**
     * This absolute URL overrides the TMDB base URL; the call still uses the same client.
     */
    @GET("https://www.omdbapi.com/")
    Observable<OmdbMovie> getOmdbMovie(@Query("i") String imdbId, @Query("apikey") String apiKey,
                                       @Query("tomatoes") boolean tomatoes);

    /**
     * region narrows results to one country; TmdbRemoteDataSource passes the AppPrefs value, which
     * may be null.
     */
    @GET("movie/now_playing")
    Observable<Result<Movie>> getNowPlaying(@Query("api_key") String apiKey, @Query("page") int page,
                                            @Query("region") String region);

    @GET("movie/popular")
    Observable<Result<Movie>> getPopular(@Query("api_key") String apiKey, @Query("page") int page,
                                         @Query("region") String region);

    /**
     * Takes no region, so the list is the same for every region.
     */
    @GET("movie/top_rated")
    Observable<Result<Movie>> getTopRated(@Query("api_key") String apiKey, @Query("page") int page);

    /**
     * Upcoming, genre, discover and people movies all go through here; unused filters are null.
     */
    @GET("discover/movie")
    Observable<Result<Movie>> discoverMovies(@Query("api_key") String apiKey, @Query("sort_by") String sortBy,
                                             @Query("page") int page, @Query("region") String region,
                                             @Query("primary_release_date.gte") String minReleaseDate,
                                             @Query("primary_release_year") Integer year,
                                             @Query("vote_average.gte") Double minRating,
                                             @Query("with_genres") String genres,
                                             @Query("with_people") Long peopleId);

    /**
     * The same credits that getMovie can embed, fetched on their own.
     */
    @GET("movie/{movie_id}/credits")
    Observable<Credits> getCredits(@Path("movie_id") long id, @Query("api_key") String apiKey);

    /**
     * Reviews come one page at a time inside a Result.
     */
    @GET("movie/{movie_id}/reviews")
    Observable<Result<Review>> getReviews(@Path("movie_id") long id, @Query("api_key") String apiKey,
                                          @Query("page") int page);

    @GET("movie/{movie_id}/similar")
    Observable<Result<Movie>> getSimilarMovies(@Path("movie_id") long id, @Query("api_key") String apiKey,
                                               @Query("page") int page);

    /**
     * Paged like similar movies, but the movies come from a different endpoint.
     */
    @GET("movie/{movie_id}/recommendations")
    Observable<Result<Movie>> getMovieRecommendations(@Path("movie_id") long id, @Query("api_key") String apiKey,
                                                      @Query("page") int page);

    /**
     * Not paged; all of the movie's images come back in one MovieImagesResult.
     */
    @GET("movie/{movie_id}/images")
    Observable<MovieImagesResult> getMovieImages(@Path("movie_id") long id, @Query("api_key") String apiKey);

    /**
     * Not paged, despite the Result wrapper; each MovieVideo's key is read against its site.
     */
    @GET("movie/{movie_id}/videos")
    Observable<Result<MovieVideo>> getMovieVideos(@Path("movie_id") long id, @Query("api_key") String apiKey);

    /**
     * The path takes a collection id, not a movie id.
     */
    @GET("collection/{collection_id}")
    Observable<MovieCollection> getMovieCollection(@Path("collection_id") long id, @Query("api_key") String apiKey);

    /**
     * append_to_response works as for getMovie; TmdbRemoteDataSource sends "images" or null.
     */
    @GET("person/{person_id}")
    Observable<People> getPeople(@Path("person_id") long id, @Query("api_key") String apiKey,
                                 @Query("append_to_response") String appendToResponse);

    @GET("person/{person_id}/external_ids")
    Observable<PersonExternalIds> getPeopleExternalIds(@Path("person_id") long id, @Query("api_key") String apiKey);

    /**
     * Returns SearchPeople items, the same type as searchPeople, so both lists can share one item
     * layout.
     */
    @GET("person/popular")
    Observable<Result<SearchPeople>> getPopularPeople(@Query("api_key") String apiKey, @Query("page") int page);

    /**
     * Returns the whole MovieCredits; TmdbRemoteDataSource keeps only its cast.
     */
    @GET("person/{person_id}/movie_credits")
    Observable<MovieCredits> getMovieCredits(@Path("person_id") long id, @Query("api_key") String apiKey);

    @GET("person/{person_id}/images")
    Observable<PeopleImagesResult> getPeopleImages(@Path("person_id") long id, @Query("api_key") String apiKey);

    /**
     * Has no page argument, so only the page the server returns by default is fetched.
     */
    @GET("person/{person_id}/tagged_images")
    Observable<Result<PeopleTaggedImage>> getPeopleTaggedImages(@Path("person_id") long id,
                                                                @Query("api_key") String apiKey);

    /**
     * Retrofit URL-encodes the query text, so spaces and symbols can be passed as typed.
     */
    @GET("search/movie")
    Observable<Result<SearchMovie>> searchMovie(@Query("api_key") String apiKey, @Query("query") String query,
                                                @Query("page") int page);

    @GET("search/person")
    Observable<Result<SearchPeople>> searchPeople(@Query("api_key") String apiKey, @Query("query") String query,
                                                  @Query("page") int page);

    /**
     * The guest session id sits in the path here, while rateMovie and deleteRated take it as a
     * query.
     */
    @GET("guest_session/{guest_session_id}/rated/movies")
    Observable<Result<Movie>> getRatedMovies(@Path("guest_session_id") String guestSessionId,
                                             @Query("api_key") String apiKey, @Query("page") int page);

    /**
     * The rating travels in the request body, serialized by the client's converter from
     * RateMovieBody.
     */
    @POST("movie/{movie_id}/rating")
    Observable<TmdbResponse> rateMovie(@Path("movie_id") long movieId, @Query("api_key") String apiKey,
                                       @Query("guest_session_id") String guestSessionId, @Body RateMovieBody body);

    /**
     * Takes no body; the movie and guest session alone select the rating to remove.
     */
    @DELETE("movie/{movie_id}/rating")
    Observable<TmdbResponse> deleteRated(@Path("movie_id") long movieId, @Query("api_key") String apiKey,
                                         @Query("guest_session_id") String guestSessionId);

    /**
     * The full genre list comes in one unpaged response.
     */
    @GET("genre/movie/list")
    Observable<Genres> getMovieGenres(@Query("api_key") String apiKey);
}

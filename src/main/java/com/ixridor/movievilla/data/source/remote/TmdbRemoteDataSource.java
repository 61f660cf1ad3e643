/*
 * Turns each TmdbDataSource call into a single TmdbService request, adding the api key and, for
 * now playing, popular and upcoming, the region read from AppPrefs at call time. One-argument
 * overloads delegate to the two-argument forms: getAccount() uses the session id stored in
 * TmdbPrefs, and getMovie and getPeople ask for nothing appended. Where the service wraps a list
 * in a response object, map unwraps it so callers get the bare list. Database writes sit in
 * doOnNext, so they run once for each emitted response on each subscription and are skipped when
 * the request errors.
 */
package com.ixridor.movievilla.data.source.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.data.model.Account;
import com.ixridor.movievilla.data.model.Credits;
import com.ixridor.movievilla.data.model.Genres;
import com.ixridor.movievilla.data.model.GuestSession;
import com.ixridor.movievilla.data.model.Movie;
import com.ixridor.movievilla.data.model.MovieCast;
import com.ixridor.movievilla.data.model.MovieCollection;
import com.ixridor.movievilla.data.model.MovieImagesResult;
import com.ixridor.movievilla.data.model.MovieVideo;
import com.ixridor.movievilla.data.model.OmdbMovie;
import com.ixridor.movievilla.data.model.People;
import com.ixridor.movievilla.data.model.PeopleImage;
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
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.prefs.TmdbPrefs;
import com.ixridor.movievilla.data.source.TmdbDataSource;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Network-backed TmdbDataSource. Lists come from Jackson as ArrayLists, so TmdbRepository can
 * filter them in place. Genres and ratings the server accepts are mirrored into CinephilesDb.
 */
@Singleton
public class TmdbRemoteDataSource implements TmdbDataSource {
    /**
     * Copied from TmdbService; every TMDB call below passes it as the api_key query.
     */
    private static final String API_KEY = TmdbService.API_KEY;

    /**
     * Every method builds its Observable from this one service.
     */
    private final TmdbService tmdbService;

    /**
     * Built by TmdbRemoteDataSource_Factory; the application component wraps that factory so it is
     * asked only once.
     */
    @Inject
    public TmdbRemoteDataSource(TmdbService tmdbService) {
        this.tmdbService = tmdbService;
    }

    @Override
    public Observable<RequestToken> getRequestToken() {
        // Returns the service's Observable unchanged; no request is sent until something
        // subscribes.
        return tmdbService.getRequestToken(API_KEY);
    }

    @Override
    public Observable<Session> getSession(@NonNull String requestToken) {
        return tmdbService.getSession(API_KEY, requestToken);
    }

    @Override
    public Observable<GuestSession> getGuestSession() {
        return tmdbService.getGuestSession(API_KEY);
    }

    /**
     * The session id is read from TmdbPrefs when this method runs, not on subscribe, so an
     * Observable built earlier keeps the old id.
     */
    @Override
    public Observable<Account> getAccount() {
        return getAccount(TmdbPrefs.get().getSessionId());
    }

    @Override
    public Observable<Account> getAccount(@NonNull String sessionId) {
        return tmdbService.getAccount(API_KEY, sessionId);
    }

    @Override
    public Observable<Movie> getMovie(long id) {
        // false means append_to_response is null and left out of the URL, so only the movie's own
        // fields come back.
        return getMovie(id, false);
    }

    /**
     * With credits, the credits, videos, similar movies and release dates come in the same
     * response.
     */
    @Override
    public Observable<Movie> getMovie(long id, boolean credits) {
        // Example: getMovie(550, true) asks for movie/550 with
        // append_to_response=credits,videos,similar,release_dates.
        return tmdbService.getMovie(id, API_KEY, credits ? "credits,videos,similar,release_dates" : null);
    }

    /**
     * tomatoes=true is needed for tomatoURL.
     */
    @Override
    public Observable<OmdbMovie> getOmdbMovie(String id) {
        // The id goes in the i query, and the OMDb key replaces API_KEY under the apikey name.
        return tmdbService.getOmdbMovie(id, TmdbService.OMDB_API_KEY, true);
    }

    @Override
    public Observable<Result<Movie>> getNowPlaying(int page) {
        // A null region from AppPrefs drops the region query, so results are not limited by
        // region.
        return tmdbService.getNowPlaying(API_KEY, page, AppPrefs.get().getRegion());
    }

    @Override
    public Observable<Result<Movie>> getPopular(int page) {
        return tmdbService.getPopular(API_KEY, page, AppPrefs.get().getRegion());
    }

    @Override
    public Observable<Result<Movie>> getTopRated(int page) {
        // Unlike now playing and popular, top rated is never filtered by region.
        return tmdbService.getTopRated(API_KEY, page);
    }

    /**
     * Callers pass the sort key (release_date.asc, popularity.desc or original_title.asc) as the
     * first argument; the region comes from AppPrefs. Movies released from today on.
     */
    @Override
    public Observable<Result<Movie>> getUpcoming(String sortBy, int page) {
        // Locale.US keeps the digits ASCII whatever the device locale; the date is taken in the
        // device's default time zone, so it can differ by a day from UTC.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // today goes in as primary_release_date.gte; the year, rating, genre and person filters
        // are null and dropped.
        return tmdbService.discoverMovies(API_KEY, sortBy, page, AppPrefs.get().getRegion(), today,
                null, null, null, null);
    }

    @Override
    public Observable<Result<Movie>> getMoviesByGenre(long genre, int page, String sort) {
        // Example: genre 28 sends with_genres=28. Region and date stay null, so this is not
        // limited to upcoming movies.
        return tmdbService.discoverMovies(API_KEY, sort, page, null, null, null, null,
                String.valueOf(genre), null);
    }

    @Override
    public Observable<Credits> getCredits(long id) {
        return tmdbService.getCredits(id, API_KEY);
    }

    @Override
    public Observable<Result<Review>> getReviews(long id, int page) {
        return tmdbService.getReviews(id, API_KEY, page);
    }

    @Override
    public Observable<Result<Movie>> getSimilarMovies(long id, int page) {
        return tmdbService.getSimilarMovies(id, API_KEY, page);
    }

    @Override
    public Observable<Result<Movie>> getMovieRecommendations(long id, int page) {
        return tmdbService.getMovieRecommendations(id, API_KEY, page);
    }

    @Override
    public Observable<MovieImagesResult> getMovieImages(long id) {
        return tmdbService.getMovieImages(id, API_KEY);
    }

    @Override
    public Observable<Result<MovieVideo>> getMovieVideos(long id) {
        return tmdbService.getMovieVideos(id, API_KEY);
    }

    @Override
    public Observable<People> getPeople(long id) {
        return getPeople(id, false);
    }

    /**
     * The person's profile images come in the same response when asked for.
     */
    @Override
    public Observable<People> getPeople(long id, boolean credits) {
        // false sends no append_to_response; true asks for "images" whatever the parameter's name
        // suggests.
        return tmdbService.getPeople(id, API_KEY, credits ? "images" : null);
    }

    @Override
    public Observable<PersonExternalIds> getPeopleExternalIds(long id) {
        return tmdbService.getPeopleExternalIds(id, API_KEY);
    }

    @Override
    public Observable<Result<SearchPeople>> getPopularPeople(int page) {
        return tmdbService.getPopularPeople(API_KEY, page);
    }

    @Override
    public Observable<List<MovieCast>> getMovieCredits(long id) {
        // Keeps only the cast field of MovieCredits; callers never see the rest of the response.
        return tmdbService.getMovieCredits(id, API_KEY).map(movieCredits -> movieCredits.cast);
    }

    @Override
    public Observable<MovieCollection> getMovieCollection(long id) {
        return tmdbService.getMovieCollection(id, API_KEY);
    }

    @Override
    public Observable<List<PeopleImage>> getPeopleImages(long id) {
        // Keeps only the profiles list of the images response.
        return tmdbService.getPeopleImages(id, API_KEY).map(result -> result.profiles);
    }

    @Override
    public Observable<List<PeopleTaggedImage>> getPeopleTaggedImages(long id) {
        // Keeps only the results list, so the page number and totals of the Result are dropped.
        return tmdbService.getPeopleTaggedImages(id, API_KEY).map(result -> result.results);
    }

    /**
     * Callers pass a page as the second argument: a page of the person's movies, most popular
     * first.
     */
    @Override
    public Observable<Result<Movie>> getPeopleMovies(long id, int page) {
        // The person id goes into with_people, and sorting is fixed at popularity.desc whatever
        // the caller wants.
        return tmdbService.discoverMovies(API_KEY, "popularity.desc", page, null, null, null, null,
                null, id);
    }

    @Override
    public Observable<Result<SearchMovie>> searchMovie(@NonNull String query, int page) {
        return tmdbService.searchMovie(API_KEY, query, page);
    }

    @Override
    public Observable<Result<SearchPeople>> searchPeople(@NonNull String query, int page) {
        return tmdbService.searchPeople(API_KEY, query, page);
    }

    /**
     * Every caller passes the guest session id.
     */
    @Override
    public Observable<Result<Movie>> getRatedMovies(@NonNull String sessionId, int page) {
        // The id fills the guest_session_id path segment, so a full account session id does not
        // fit here.
        return tmdbService.getRatedMovies(sessionId, API_KEY, page);
    }

    @Override
    public Observable<TmdbResponse> rateMovie(@NonNull String sessionId, long movieId, double value) {
        // The server gets the exact double, but the local copy is cast to int, which truncates:
        // 7.5 is stored as 7.
        return tmdbService.rateMovie(movieId, API_KEY, sessionId, new RateMovieBody(value))
                .doOnNext(response -> CinephilesDb.INSTANCE.setMovieRating(movieId, (int) value));
    }

    @Override
    public Observable<TmdbResponse> deleteRated(@NonNull String sessionId, long movieId) {
        // The local rating is removed only once the server answers; an error leaves it in place.
        return tmdbService.deleteRated(movieId, API_KEY, sessionId)
                .doOnNext(response -> CinephilesDb.INSTANCE.deleteMovieRating(movieId));
    }

    @Override
    public Observable<Genres> getMovieGenres() {
        // The whole Genres response is written to the database on each emission, before
        // subscribers receive it.
        return tmdbService.getMovieGenres(API_KEY)
                .doOnNext(CinephilesDb.INSTANCE::setMovieGenres);
    }

    /**
     * Callers pass (genres, year, rating, sortBy, page). No genres, a year of 0 or a rating of 0
     * leave that filter out.
     */
    @Override
    public Observable<Result<Movie>> getDiscoverMovies(@Nullable List<Long> genres, int year, double rating,
                                                       @NonNull String sortBy, int page) {
        // Example: genres [28, 12], year 0, rating 6.5 sends with_genres=28,12 and
        // vote_average.gte=6.5 with no primary_release_year. Negative years and ratings are
        // dropped just like 0.
        return tmdbService.discoverMovies(API_KEY, sortBy, page, null, null,
                year > 0 ? year : null, rating > 0 ? rating : null,
                genres == null || genres.isEmpty() ? null : TextUtils.join(",", genres), null);
    }
}

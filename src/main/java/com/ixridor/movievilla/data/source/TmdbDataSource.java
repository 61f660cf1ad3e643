/*
 * Declares the movie, people, search, session, account and rating operations of the Tmdb layer,
 * each returning an RxJava Observable that a caller subscribes to. Several lookups come in pairs:
 * one takes only an id and the other adds a boolean credits flag. Paged queries take an int page
 * and return a Result of items. Session-bound calls such as rating take the session id as an
 * explicit argument.
 */
package com.ixridor.movievilla.data.source;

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
import com.ixridor.movievilla.data.model.RequestToken;
import com.ixridor.movievilla.data.model.Result;
import com.ixridor.movievilla.data.model.Review;
import com.ixridor.movievilla.data.model.SearchMovie;
import com.ixridor.movievilla.data.model.SearchPeople;
import com.ixridor.movievilla.data.model.Session;
import com.ixridor.movievilla.data.model.TmdbResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TmdbDataSource {

    Observable<RequestToken> getRequestToken();

    Observable<Session> getSession(@NonNull String requestToken);

    Observable<GuestSession> getGuestSession();

    Observable<Account> getAccount();

    /**
     * This overload takes an explicit session id, alongside the no-argument form above.
     */
    Observable<Account> getAccount(@NonNull String sessionId);

    Observable<Movie> getMovie(long id);

    /**
     * This variant of getMovie adds a credits flag; the one-argument form carries none.
     */
    Observable<Movie> getMovie(long id, boolean credits);

    /**
     * Takes a String id, unlike the long ids used by every other lookup here.
     */
    Observable<OmdbMovie> getOmdbMovie(String id);

    Observable<Result<Movie>> getNowPlaying(int page);

    Observable<Result<Movie>> getPopular(int page);

    Observable<Result<Movie>> getTopRated(int page);

    /**
     * This is the only list query that also takes a region string before the page.
     */
    Observable<Result<Movie>> getUpcoming(String region, int page);

    Observable<Result<Movie>> getMoviesByGenre(long genre, int page, String sort);

    Observable<Credits> getCredits(long id);

    Observable<Result<Review>> getReviews(long id, int page);

    Observable<Result<Movie>> getSimilarMovies(long id, int page);

    Observable<Result<Movie>> getMovieRecommendations(long id, int page);

    Observable<MovieImagesResult> getMovieImages(long id);

    Observable<Result<MovieVideo>> getMovieVideos(long id);

    Observable<People> getPeople(long id);

    Observable<People> getPeople(long id, boolean credits);

    Observable<PersonExternalIds> getPeopleExternalIds(long id);

    Observable<Result<SearchPeople>> getPopularPeople(int page);

    Observable<List<MovieCast>> getMovieCredits(long id);

    Observable<MovieCollection> getMovieCollection(long id);

    Observable<List<PeopleImage>> getPeopleImages(long id);

    Observable<List<PeopleTaggedImage>> getPeopleTaggedImages(long id);

    /**
     * department is an int code, and its values are not defined by this interface.
     */
    Observable<Result<Movie>> getPeopleMovies(long id, int department);

    Observable<Result<SearchMovie>> searchMovie(@NonNull String query, int page);

    Observable<Result<SearchPeople>> searchPeople(@NonNull String query, int page);

    Observable<Result<Movie>> getRatedMovies(@NonNull String sessionId, int page);

    /**
     * value is a double, and no range is enforced at this level.
     */
    Observable<TmdbResponse> rateMovie(@NonNull String sessionId, long movieId, double value);

    Observable<TmdbResponse> deleteRated(@NonNull String sessionId, long movieId);

    Observable<Genres> getMovieGenres();

    /**
     * genres may be null but countries must not be. This query takes no page argument, and minDate
     * and maxDate are ints.
     */
    Observable<Result<Movie>> getDiscoverMovies(@Nullable List<Long> genres, int minDate, double minRating,
                                                @NonNull String countries, int maxDate);
}

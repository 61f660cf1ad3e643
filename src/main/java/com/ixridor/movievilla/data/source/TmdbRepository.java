/*
 * Wraps the remote Tmdb source and cleans several movie listings before they reach callers.
 * Detail, search, session and rating calls pass straight through. Listing calls remove entries
 * flagged adult. For now-playing, popular and upcoming, they also drop movies whose language is in
 * AppUtils.getLocalLang() but not chosen by the user when the region is IN. Each filter lowers
 * totalResults by the number it removed from the page. For those three listings, a page left empty
 * is replaced by the next page, recursively, until one keeps movies or the last page is reached.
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
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.source.remote.TmdbRemoteDataSource;
import com.ixridor.movievilla.util.AppUtils;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class TmdbRepository implements TmdbDataSource {

    /**
     * Typed as the interface even though the constructor receives TmdbRemoteDataSource, so only
     * TmdbDataSource methods are reachable through it.
     */
    @NonNull
    private final TmdbDataSource remoteDataSource;

    @NonNull
    private final AppPrefs appPrefs;

    @Inject
    public TmdbRepository(@NonNull TmdbRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
        // Taken from the static AppPrefs.get() rather than injected, so the factory supplies only
        // the remote source. Region and language choices are read from it on every filter call.
        appPrefs = AppPrefs.get();
    }

    @Override
    public Observable<RequestToken> getRequestToken() {
        return remoteDataSource.getRequestToken();
    }

    @Override
    public Observable<Session> getSession(@NonNull String requestToken) {
        return remoteDataSource.getSession(requestToken);
    }

    @Override
    public Observable<GuestSession> getGuestSession() {
        return remoteDataSource.getGuestSession();
    }

    @Override
    public Observable<Account> getAccount() {
        return remoteDataSource.getAccount();
    }

    @Override
    public Observable<Account> getAccount(@NonNull String sessionId) {
        return remoteDataSource.getAccount(sessionId);
    }

    @Override
    public Observable<Movie> getMovie(long id) {
        return remoteDataSource.getMovie(id);
    }

    @Override
    public Observable<Movie> getMovie(long id, boolean credits) {
        return remoteDataSource.getMovie(id, credits);
    }

    @Override
    public Observable<OmdbMovie> getOmdbMovie(String id) {
        return remoteDataSource.getOmdbMovie(id);
    }

    @Override
    public Observable<Result<Movie>> getNowPlaying(int page) {
        // Adult entries go first, so the language filter's before-log already shows the
        // adult-corrected count. switchMap swaps an emptied page for getNowPlaying(page + 1); that
        // Observable is built on every emission but subscribed only when returned. Example: page 3
        // of 10 filtered to nothing leads to page 4, and if page 4 keeps movies the emitted Result
        // reports page 4, not 3.
        return remoteDataSource.getNowPlaying(page)
                .map(this::adultFilter)
                .map(this::localLangFilter)
                .switchMap(r -> nextPageWhenNoMovie(r, getNowPlaying(page + 1)));
    }

    /**
     * Same pipeline as getNowPlaying, recursing through getPopular.
     */
    @Override
    public Observable<Result<Movie>> getPopular(int page) {
        return remoteDataSource.getPopular(page)
                .map(this::adultFilter)
                .map(this::localLangFilter)
                .switchMap(r -> nextPageWhenNoMovie(r, getPopular(page + 1)));
    }

    @Override
    public Observable<Result<Movie>> getTopRated(int page) {
        // Only the adult filter applies here, with no language filter and no page skipping, so an
        // empty page can be emitted as is.
        return remoteDataSource.getTopRated(page)
                .map(this::adultFilter);
    }

    @Override
    public Observable<Result<Movie>> getUpcoming(String region, int page) {
        // The recursion keeps the same region and advances only the page.
        return remoteDataSource.getUpcoming(region, page)
                .map(this::adultFilter)
                .map(this::localLangFilter)
                .switchMap(r -> nextPageWhenNoMovie(r, getUpcoming(region, page + 1)));
    }

    @Override
    public Observable<Result<Movie>> getMoviesByGenre(long genre, int page, String sort) {
        return remoteDataSource.getMoviesByGenre(genre, page, sort)
                .map(this::adultFilter);
    }

    @Override
    public Observable<Credits> getCredits(long id) {
        return remoteDataSource.getCredits(id);
    }

    @Override
    public Observable<Result<Review>> getReviews(long id, int page) {
        return remoteDataSource.getReviews(id, page);
    }

    @Override
    public Observable<Result<Movie>> getSimilarMovies(long id, int page) {
        return remoteDataSource.getSimilarMovies(id, page)
                .map(this::adultFilter);
    }

    @Override
    public Observable<Result<Movie>> getMovieRecommendations(long id, int page) {
        return remoteDataSource.getMovieRecommendations(id, page)
                .map(this::adultFilter);
    }

    @Override
    public Observable<MovieImagesResult> getMovieImages(long id) {
        return remoteDataSource.getMovieImages(id);
    }

    @Override
    public Observable<Result<MovieVideo>> getMovieVideos(long id) {
        return remoteDataSource.getMovieVideos(id);
    }

    @Override
    public Observable<People> getPeople(long id) {
        return remoteDataSource.getPeople(id);
    }

    @Override
    public Observable<People> getPeople(long id, boolean credits) {
        return remoteDataSource.getPeople(id, credits);
    }

    @Override
    public Observable<PersonExternalIds> getPeopleExternalIds(long id) {
        return remoteDataSource.getPeopleExternalIds(id);
    }

    @Override
    public Observable<Result<SearchPeople>> getPopularPeople(int page) {
        return remoteDataSource.getPopularPeople(page);
    }

    @Override
    public Observable<List<MovieCast>> getMovieCredits(long id) {
        // Reuses the List overload of adultFilter, which compiles only because MovieCast extends
        // Movie. The list is filtered in place and no count is adjusted.
        return remoteDataSource.getMovieCredits(id)
                .map(this::adultFilter);
    }

    @Override
    public Observable<MovieCollection> getMovieCollection(long id) {
        return remoteDataSource.getMovieCollection(id);
    }

    @Override
    public Observable<List<PeopleImage>> getPeopleImages(long id) {
        return remoteDataSource.getPeopleImages(id);
    }

    @Override
    public Observable<List<PeopleTaggedImage>> getPeopleTaggedImages(long id) {
        return remoteDataSource.getPeopleTaggedImages(id)
                .map(taggedImages -> {
                    // The Iterator is raw, so each element is cast back to PeopleTaggedImage. An
                    // image is dropped when its media is flagged adult, and the same list object,
                    // now shorter, is emitted.
                    Iterator iterator = taggedImages.iterator();
                    while (iterator.hasNext()) {
                        if (((PeopleTaggedImage) iterator.next()).media.adult)
                            iterator.remove();
                    }
                    return taggedImages;
                });
    }

    @Override
    public Observable<Result<Movie>> getPeopleMovies(long id, int department) {
        return remoteDataSource.getPeopleMovies(id, department)
                .map(this::adultFilter);
    }

    @Override
    public Observable<Result<SearchMovie>> searchMovie(@NonNull String query, int page) {
        return remoteDataSource.searchMovie(query, page);
    }

    @Override
    public Observable<Result<SearchPeople>> searchPeople(@NonNull String query, int page) {
        return remoteDataSource.searchPeople(query, page);
    }

    @Override
    public Observable<Result<Movie>> getRatedMovies(@NonNull String sessionId, int page) {
        return remoteDataSource.getRatedMovies(sessionId, page)
                .map(this::adultFilter);
    }

    @Override
    public Observable<TmdbResponse> rateMovie(@NonNull String sessionId, long movieId, double value) {
        return remoteDataSource.rateMovie(sessionId, movieId, value);
    }

    @Override
    public Observable<TmdbResponse> deleteRated(@NonNull String sessionId, long movieId) {
        return remoteDataSource.deleteRated(sessionId, movieId);
    }

    @Override
    public Observable<Genres> getMovieGenres() {
        return remoteDataSource.getMovieGenres();
    }

    @Override
    public Observable<Result<Movie>> getDiscoverMovies(@Nullable List<Long> genres, int minDate, double minRating,
                                                       @NonNull String countries, int maxDate) {
        // Discover results pass through unfiltered, unlike the other movie listings.
        return remoteDataSource.getDiscoverMovies(genres, minDate, minRating, countries, maxDate);
    }

    /**
     * Shared core of both filter overloads. It removes through the iterator, so the backing
     * collection changes in place and must support Iterator.remove, otherwise
     * UnsupportedOperationException is thrown.
     */
    private <T extends Movie> void adultFilter(Iterator<T> iterator) {
        while (iterator.hasNext()) {
            if (iterator.next().adult)
                iterator.remove();
        }
    }

    private <T extends Movie> List<T> adultFilter(List<T> movies) {
        // Returns the same list it received, now without adult entries, so it can serve as a map
        // step.
        adultFilter(movies.iterator());
        return movies;
    }

    /**
     * Rebuilds totalResults by taking off the number of items the filter removed from the page.
     * Example: a total of 100, with a page of 20 that loses 3 adult entries, leaves 17, giving 100
     * - 20 + 17 = 97. page and totalPages are left unchanged.
     */
    private <T extends Movie> Result<T> adultFilter(Result<T> result) {
        // The size is taken before filtering because the iterator removes from result.results
        // itself, leaving no other record of how many went.
        int sizeBefore = result.results.size();
        adultFilter(result.results.iterator());
        result.totalResults = result.totalResults - sizeBefore + result.results.size();
        return result;
    }

    private <T extends Movie> void localLangFilter(Iterator<T> iterator) {
        // The whole filter is skipped unless the stored region equals IN, ignoring case; for any
        // other region every movie is kept.
        if (appPrefs.getRegion().equalsIgnoreCase("IN")) {
            Set<String> localLanguages = AppUtils.getLocalLang().keySet();
            Set<String> userLanguages = appPrefs.getLocalLanguages().keySet();
            while (iterator.hasNext()) {
                // Only the movie's language is lowercased, so keys in both sets must be lowercase
                // to match. A movie is dropped when its language is among the local languages but
                // not the user's. Languages outside the local set are always kept, and an empty
                // user set drops every local-language movie.
                String originalLanguage = iterator.next().originalLanguage.toLowerCase();
                if (localLanguages.contains(originalLanguage) && !userLanguages.contains(originalLanguage))
                    iterator.remove();
            }
        }
    }

    private <T extends Movie> Result<T> localLangFilter(Result<T> result) {
        // Logs page, totalPages and totalResults around the filter, so the count correction can be
        // followed in the log.
        Timber.i("Before filter movies (page: %d, pages: %d, count: %d)",
                result.page, result.totalPages, result.totalResults);
        int sizeBefore = result.results.size();
        localLangFilter(result.results.iterator());
        // Same correction as adultFilter, applied to the count the previous filter
        // left.
        result.totalResults = result.totalResults - sizeBefore + result.results.size();
        Timber.i("After filter movies (page: %d, pages: %d, count: %d)",
                result.page, result.totalPages, result.totalResults);
        return result;
    }

    private <T extends Movie> Observable<Result<T>> nextPageWhenNoMovie(Result<T> result, Observable<Result<T>> next) {
        // Moves to the next page only when filtering emptied this page and later pages exist. The
        // filters never change totalPages, so the chain ends at the last page; for example, an
        // empty page 5 of 5 is emitted as is.
        if (result.results.size() == 0 && result.page < result.totalPages)
            return next;
        // fromCallable emits the already-filtered result once on subscription and then completes,
        // matching the type switchMap expects.
        return Observable.fromCallable(() -> result);
    }
}

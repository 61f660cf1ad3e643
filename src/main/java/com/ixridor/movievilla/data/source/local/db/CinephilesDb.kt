/*
 * Keeps an in-memory cache of banners, user lists, movie ratings, genres and followed lists,
 * backed by a SQLDelight database. Most setters update the cache, rewrite the matching table
 * inside a transaction, and then re-run the matching selectAll method. That method resubscribes to
 * the table's query and replaces the cached field when rows arrive. The init block starts all six
 * subscriptions on first access, which also builds the lazy database. The list, rating and follow
 * subscriptions post per-movie or per-list events on the LazyRequestBus.
 */
package com.ixridor.movievilla.data.source.local.db

import android.database.sqlite.SQLiteConstraintException
import androidx.collection.LongSparseArray
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.ixridor.movievilla.App
import com.ixridor.movievilla.Database
import com.ixridor.movievilla.component.bus.LazyRequestBus
import com.ixridor.movievilla.data.LazyRequest
import com.ixridor.movievilla.data.model.Genre
import com.ixridor.movievilla.data.model.Genres
import com.ixridor.movievilla.data.model.Movie
import com.ixridor.movievilla.data.model.cinephiles.Banner
import com.ixridor.movievilla.data.model.cinephiles.ListShort
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.runtime.rx.mapToList
import com.squareup.sqldelight.runtime.rx.asObservable as toObservable
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicLong
import kotlin.collections.List
import timber.log.Timber

object CinephilesDb {

    /**
     * Built on first use with App.getInstance() as context and the file name cinephiles.db;
     * open-time callbacks go to DbCallback.
     */
    internal val dbHelper: SupportSQLiteOpenHelper by lazy {
        FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(App.getInstance())
                        .name("cinephiles.db")
                        .callback(DbCallback())
                        .build()
        )
    }
    /**
     * Wraps dbHelper through AndroidSqliteDriver, so the generated queries and the helper share
     * one underlying database.
     */
    internal val db: Database by lazy {
        Database(AndroidSqliteDriver(dbHelper))
    }
    internal val lazyBus: LazyRequestBus by lazy { LazyRequest.get().bus() }

    private var _banners: List<Banner> = emptyList()
    /**
     * Keyed by list id; listSelectAll replaces the whole array, while listMovieSelectAll only
     * rewrites the movieIds of the ListShort objects already in it.
     */
    private var _lists = LongSparseArray<ListShort>()
    private var _movieRatings = LongSparseArray<Int>()
    private var _movieGenres = Genres()
    private var listFollow = LongSparseArray<ListShort>()

    /**
     * Holds the id of the list whose tag matches Favorite, ignoring case; stays 0 when no such
     * list exists. Lookups then fall back to an empty ListShort, so no movie counts as a favorite.
     */
    var favoriteId = 0L
        private set
    var watchlistId = 0L
        private set

    /**
     * Each field holds the current subscription of one selectAll method, which passes it to
     * disposeSafely before storing a new one. Re-running a query therefore replaces its
     * subscription rather than adding another.
     */
    private var bannerSelectAllDisposable: Disposable? = null
    private var listSelectAllDisposable: Disposable? = null
    private var listMovieSelectAllDisposable: Disposable? = null
    private var movieRatingSelectAllDisposable: Disposable? = null
    private var movieGenreSelectAllDisposable: Disposable? = null
    private var listFollowDisposable: Disposable? = null

    /**
     * listSelectAll runs before listMovieSelectAll, whose filter reads _lists; when _lists is
     * still empty, listSelectAll's own inner list-movie query supplies the movie ids.
     */
    init {
        bannerSelectAll()
        movieGenreSelectAll()
        listSelectAll()
        movieRatingSelectAll()
        listMovieSelectAll()
        listFollowSelectAll()
    }

    /**
     * take(1) keeps only the first snapshot, so later banner table changes reach _banners only
     * when this is called again, as setBanners does. toList collects the mapped banners into one
     * emission.
     */
    private fun bannerSelectAll() {
        bannerSelectAllDisposable.disposeSafely()
        Timber.d("bannerQueries.selectAll()")
        bannerSelectAllDisposable = db.bannerQueries
                .selectAll()
                .toObservable()
                .mapToList()
                .distinctUntilChanged()
                .take(1)
                .flatMapIterable { it }
                .map { it.toBanner() }
                .toList()
                .subscribe(
                        {
                            _banners = it
                        },
                        { Timber.e(it) }
                )
    }

    private fun listSelectAll() {
        listSelectAllDisposable.disposeSafely()
        Timber.d("listQueries.selectAll()")
        listSelectAllDisposable = db.listQueries
                .selectAll()
                .toObservable()
                .mapToList()
                .distinctUntilChanged()
                .map { lists ->
                    Timber.d("listQueries.selectAll() -> map")
                    // Both ids are zeroed before the scan, so a snapshot with no tagged list
                    // leaves them 0. If two rows carry the same tag, the later row in query order
                    // wins. For example, tags "favorite" and "WATCHLIST" both match.
                    LongSparseArray<ListShort>().also {
                        favoriteId = 0L
                        watchlistId = 0L
                        lists.forEach { list ->
                            val listShort = list.toListShort()
                            if ("Favorite".equals(list.tag, true)) favoriteId = list._id
                            else if ("WatchList".equals(list.tag, true)) watchlistId = list._id
                            it.append(list._id, listShort)
                        }
                    }
                }
                .switchMap { lists ->
                    // The list-movie subscription is disposed as soon as it delivers its first result
                    var disposable: Disposable? = null
                    // doOnSubscribe captures the inner subscription and doOnNext disposes it, so
                    // each list snapshot is joined with exactly one list-movie snapshot; later
                    // list-movie changes are left to listMovieSelectAll. switchMap drops the inner
                    // query when a newer list snapshot arrives.
                    db.listMovieQueries.selectAll()
                            .toObservable()
                            .mapToList()
                            .doOnError { Timber.e(it) }
                            .doOnSubscribe { disposable = it }
                            .doOnNext { disposable.disposeSafely() }
                            .map { listMovies ->
                                Timber.d("listQueries.selectAll() -> listMovieQueries.selectAll() -> map")
                                // Example: rows (list 1, movie 10), (1, 11) and (2, 20) with only
                                // list 1 cached give list 1 the ids [10, 11]; list 2's rows are
                                // skipped.
                                listMovies.groupBy { it.listId }
                                        .filter { lists.indexOfKey(it.key) >= 0 }
                                        .forEach {
                                            lists[it.key]?.movieIds = it.value.map { it.movieId }
                                        }
                                lists
                            }
                }
                .subscribe(
                        { lists ->
                            Timber.d("combineLatest(listQueries.selectAll(), listMovieQueries.selectAll()) -> subscribe")
                            // A favorite event with isFavorite true is posted for every movie in
                            // the favorite list. When favoriteId is not a key, the empty default
                            // ListShort yields no events; the same holds for the watchlist below.
                            _lists = lists
                            lists[favoriteId, ListShort()].movieIds.forEach {
                                lazyBus.postFavorite(object : LazyRequestBus.OnFavoriteChange(it) {
                                    override fun isFavorite() = true
                                })
                            }
                            lists[watchlistId, ListShort()].movieIds.forEach {
                                lazyBus.postWatchlist(object : LazyRequestBus.OnWatchlistChange(it) {
                                    override fun isWatchlist() = true
                                })
                            }
                            // Every list other than favorite and watchlist gets a
                            // list-items-change event carrying its id.
                            for (index in 0 until lists.size()) {
                                val key = lists.keyAt(index)
                                if (key != favoriteId && key != watchlistId) {
                                    lazyBus.postListItemsChange(object : LazyRequestBus.OnListItemsChange(key) {})
                                }
                            }
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * Keeps movieIds in the cached lists in step with the list-movie table as long as this
     * subscription is live. A cached list without rows gets an empty list, and rows of uncached
     * lists are dropped. No bus events are posted here.
     */
    private fun listMovieSelectAll() {
        listMovieSelectAllDisposable.disposeSafely()
        Timber.d("listMovieQueries.selectAll()")
        listMovieSelectAllDisposable = db.listMovieQueries.selectAll()
                .toObservable()
                .mapToList()
                .distinctUntilChanged()
                .map { it.groupBy { it.listId }.filter { _lists.containsKey(it.key) } }
                .subscribe(
                        {
                            Timber.d("listMovieQueries.selectAll() -> subscribe")
                            for (index in 0 until _lists.size()) {
                                _lists.valueAt(index).movieIds = it[_lists.keyAt(index)]?.map { it.movieId } ?: emptyList()
                            }
                        },
                        { Timber.e(it) }
                )
    }

    private fun movieRatingSelectAll() {
        movieRatingSelectAllDisposable.disposeSafely()
        Timber.d("movieRatingQueries.selectAll()")
        movieRatingSelectAllDisposable = db.movieRatingQueries
                .selectAll()
                .toObservable()
                .mapToList()
                .distinctUntilChanged()
                .map { ratings ->
                    Timber.d("movieRatingQueries.selectAll() -> map")
                    // Rows are grouped by movie id and the first rating in query order is kept.
                    // For example, (5, 8) then (5, 6) stores 8 for movie 5.
                    LongSparseArray<Int>()
                            .also { array ->
                                ratings.groupBy { it.movieId }
                                        .forEach {
                                            array.append(it.key, it.value.map { it.rating }.first())
                                        }
                            }
                }
                .subscribe(
                        { ratings ->
                            Timber.d("movieRatingQueries.selectAll() -> subscribe")
                            // The whole map is replaced, and then one rating event is posted per
                            // rated movie.
                            _movieRatings = ratings
                            for (index in 0 until ratings.size()) {
                                val rating = ratings.valueAt(index)
                                lazyBus.postRating(object : LazyRequestBus.OnRatingChange(ratings.keyAt(index)) {
                                    // The rating is captured at post time.
                                    override fun getRating(): Int = rating
                                })
                            }
                        },
                        { Timber.e(it) }
                )
    }

    private fun movieGenreSelectAll() {
        movieGenreSelectAllDisposable.disposeSafely()
        Timber.d("movieGenreQueries.selectAll()")
        movieGenreSelectAllDisposable = db.movieGenreQueries.selectAll()
                .toObservable()
                .mapToList()
                .distinctUntilChanged()
                .map { genres ->
                    Genres().apply {
                        genres.forEach {
                            this.genres.add(Genre().apply {
                                // Row ids are narrowed to Int here, matching the Int comparison in
                                // getMovieGenre.
                                id = it._id.toInt()
                                name = it.name
                            })
                        }
                    }
                }
                .subscribe(
                        {
                            Timber.d("movieGenreQueries.selectAll() -> subscribe")
                            _movieGenres = it
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * Only the followed lists present in each snapshot get an event, each flagged true.
     */
    private fun listFollowSelectAll() {
        listFollowDisposable.disposeSafely()
        Timber.d("listFollowSelectAll.selectAll()")
        listFollowDisposable = db.listFollowQueries.selectAll()
                .toObservable()
                .mapToList()
                .distinctUntilChanged()
                .map {
                    Timber.d("listFollowSelectAll.selectAll() -> map")
                    LongSparseArray<ListShort>().also { array ->
                        it.forEach {
                            array.append(it._id, it.toListShort())
                        }
                    }
                }
                .subscribe(
                        {
                            Timber.d("listFollowSelectAll.selectAll() -> subscribe")
                            listFollow = it
                            for (index in 0 until it.size()) {
                                lazyBus.postListFollowChange(object : LazyRequestBus.OnListFollowChange(it.keyAt(index), true) {})
                            }
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * Clears lists, ratings and follows in both cache and database; banners and genres are kept.
     * setListFollow does not touch the listFollow field, so that cache depends on the live
     * listFollowSelectAll subscription picking up the emptied table.
     */
    fun resetUserData() {
        setLists(emptyList())
        setMovieRatings(emptyList())
        setListFollow(emptyList())
        // Zeroed at once so isFavorite and isWatchlist cannot use old ids before listSelectAll's
        // reload recomputes them.
        favoriteId = 0L
        watchlistId = 0L
    }

    fun getBanners() = _banners

    /**
     * The cache is set first, then the table is rewritten, with the order column following input
     * position.
     */
    fun setBanners(banners: List<Banner>) {
        _banners = banners
        Timber.d("dumpBanners")
        Timber.d(banners.toString())
        db.transaction(noEnclosing = false) {
            db.bannerQueries.deleteAll()
            // The AtomicLong serves as a mutable counter inside the lambda: the first banner gets
            // order 1, the next 2, and so on.
            val order = AtomicLong(1)
            banners.forEach {
                db.bannerQueries.insertBanner(it.bannerId, it.bannerImage, it.url, order.getAndIncrement())
            }
        }
        bannerSelectAll()
    }

    fun getLists() = _lists

    /**
     * The cache is replaced before the database write. When an id repeats, LongSparseArray.append
     * falls back to put, so the later list replaces the earlier one in the cache.
     */
    fun setLists(lists: List<ListShort>) {
        _lists = LongSparseArray<ListShort>().also {
            lists.forEach { list ->
                it.append(list.id, list)
            }
        }
        db.transaction(noEnclosing = false) {
            db.listQueries.deleteAll()
            lists.forEach {
                db.listQueries.insertList(it.id, it.name, it.posterPath, it.backdropPath, it.tag, it.systemGenerated)
                it.movieIds.forEach { movieId ->
                    db.listMovieQueries.insertMovieByListId(it.id, movieId)
                }
            }
        }
        listSelectAll()
    }

    /**
     * Reads the cached favorite list's movie ids, so the result matches whatever listSelectAll or
     * listMovieSelectAll last stored.
     */
    fun isFavorite(movieId: Long) = getLists()[favoriteId, ListShort()].movieIds.contains(movieId)

    fun isWatchlist(movieId: Long) = getLists()[watchlistId, ListShort()].movieIds.contains(movieId)

    fun addToFavorite(movieId: Long, isAdd: Boolean) {
        addToList(favoriteId, movieId, isAdd)
    }

    fun addToWatchlist(movieId: Long, isAdd: Boolean) {
        addToList(watchlistId, movieId, isAdd)
    }

    /**
     * Writes only the database; the cached movieIds change when the listMovieSelectAll
     * subscription delivers the new table contents.
     */
    fun addToList(listId: Long, movieId: Long, isAdd: Boolean) {
        if (isAdd) {
            db.listMovieQueries.insertMovieByListId(listId, movieId)
        } else {
            db.listMovieQueries.deleteMovieByListId(listId, movieId)
        }
    }

    /**
     * Works as an upsert: a constraint violation on insert, such as an existing id, switches to an
     * update of the same row. The list's movie rows are then replaced as a whole inside the same
     * transaction.
     */
    fun addOrUpdateList(listShort: ListShort) {
        db.transaction(noEnclosing = false) {
            val listId = listShort.id
            try {
                db.listQueries.insertList(listShort.id, listShort.name, listShort.posterPath, listShort.backdropPath, listShort.tag, listShort.systemGenerated)
            } catch (ex: SQLiteConstraintException) {
                db.listQueries.updateList(listShort.name, listShort.posterPath, listShort.backdropPath, listShort.tag, listShort.systemGenerated, listShort.id)
            }
            db.listMovieQueries.deleteMoviesByListId(listId)
            listShort.movieIds.forEach { movieId ->
                db.listMovieQueries.insertMovieByListId(listId, movieId)
            }
        }
        listSelectAll()
    }

    fun getMovieRatings() = _movieRatings

    /**
     * A movie without a rating is stored as a null value. The sparse array keeps its keys sorted,
     * so order numbers follow ascending movie id: ids 30 and 10 become order 1 for 10 and 2 for
     * 30.
     */
    fun setMovieRatings(movies: List<Movie>) {
        _movieRatings = LongSparseArray<Int>().also {
            movies.forEach { movie ->
                it.append(movie.id, movie.rating?.toInt())
            }
        }
        db.transaction(noEnclosing = false) {
            db.movieRatingQueries.deleteAll()
            for (index in 0 until _movieRatings.size()) {
                db.movieRatingQueries.insertMovieRating(_movieRatings.keyAt(index), _movieRatings.valueAt(index), (index + 1).toLong())
            }
        }
        movieRatingSelectAll()
    }

    /**
     * Returns 0 for a movie with no cached rating.
     */
    fun getMovieRating(movieId: Long): Int = _movieRatings[movieId, 0]

    /**
     * The cache decides between update and insert. New rows get Long.MAX_VALUE as their order
     * value instead of a position, and the cache is updated after the database write.
     */
    fun setMovieRating(movieId: Long, rating: Int) {
        if (_movieRatings.containsKey(movieId)) {
            db.movieRatingQueries.updateMovieRating(rating, movieId)
        } else {
            db.movieRatingQueries.insertMovieRating(movieId, rating, Long.MAX_VALUE)
        }
        _movieRatings.append(movieId, rating)
    }

    /**
     * Removes the rating from the cache first, then from the table.
     */
    fun deleteMovieRating(movieId: Long) {
        _movieRatings.delete(movieId)
        db.movieRatingQueries.deleteMovieRating(movieId)
    }

    fun getMovieGenres() = _movieGenres

    /**
     * Ids are widened to Long for storage and narrowed back to Int when movieGenreSelectAll reads
     * them.
     */
    fun setMovieGenres(genres: Genres) {
        _movieGenres = genres
        db.transaction(noEnclosing = false) {
            db.movieGenreQueries.deleteAll()
            genres.genres.forEach {
                db.movieGenreQueries.insertMovieGenre(it.id.toLong(), it.name)
            }
        }
        movieGenreSelectAll()
    }

    /**
     * Returns null when no cached genre has the narrowed id.
     */
    fun getMovieGenre(id: Long) = getMovieGenres().genres.find { it.id == id.toInt() }

    fun setListFollow(listFollow: List<ListShort>) {
        Timber.d("dump list follow")
        db.transaction(noEnclosing = false) {
            db.listFollowQueries.deleteAll()
            listFollow.forEach {
                db.listFollowQueries.insertItem(it.id, it.name, it.posterPath, it.backdropPath, it.tag, it.systemGenerated)
            }
        }
    }

    /**
     * Answers from the cache filled by listFollowSelectAll, so it can lag behind a database write
     * until that subscription emits.
     */
    fun isListFollowed(listId: Long) = listFollow.containsKey(listId)

    /**
     * A list can be followed only when it is not one of the user's own cached lists.
     */
    fun canFollowList(listId: Long) = !getLists().containsKey(listId)

    /**
     * Writes only the database; isListFollowed reflects the change once the follow subscription
     * delivers it.
     */
    fun addToListFollow(list: ListShort) {
        db.listFollowQueries.insertItem(list.id, list.name, list.posterPath, list.backdropPath, list.tag, list.systemGenerated)
    }

    fun removeFromListFollow(listId: Long) {
        db.listFollowQueries.deleteItem(listId)
    }

}

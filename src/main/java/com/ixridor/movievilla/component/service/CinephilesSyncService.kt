/*
 * Refreshes locally cached Cinephiles data as an IntentService: banners, and for a logged-in user
 * their lists, rated movies, followed public lists and profile. The static helpers start the
 * service with a long request code, and onHandleIntent routes that code to the matching load
 * methods. Each load first disposes its previous subscription, then subscribes a repository
 * Observable on the background scheduler and stamps cinephilesPrefs.lastSync once data arrives.
 * The two paged loads walk every page recursively, flatten the pages into one list and write it to
 * CinephilesDb.
 */
package com.ixridor.movievilla.component.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.ixridor.core.util.StringUtils
import com.ixridor.movievilla.App
import com.ixridor.movievilla.data.model.Movie
import com.ixridor.movievilla.data.model.Result
import com.ixridor.movievilla.data.model.cinephiles.ApiResult
import com.ixridor.movievilla.data.model.cinephiles.ListShort
import com.ixridor.movievilla.data.prefs.CinephilesPrefs
import com.ixridor.movievilla.data.source.CinephilesRepository
import com.ixridor.movievilla.data.source.TmdbRepository
import com.ixridor.movievilla.data.source.local.db.CinephilesDb
import com.ixridor.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import kotlin.jvm.JvmStatic
import timber.log.Timber

class CinephilesSyncService : IntentService(NAME) {

    private val cinephilesPrefs: CinephilesPrefs by lazy { CinephilesPrefs.get() }

    private val cinephilesRepository: CinephilesRepository by lazy {
        App.get(applicationContext).component.cinephilesRepository()
    }

    private val tmdbRepository: TmdbRepository by lazy {
        App.get(applicationContext).component.tmdbRepository()
    }

    /**
     * One Disposable per kind of load, so a repeated request cancels the previous still-running
     * subscription of the same kind.
     */
    private var bannerDisposable: Disposable? = null
    private var myListDisposable: Disposable? = null
    private var profileDisposable: Disposable? = null

    private var ratedMoviesDisposable: Disposable? = null
    private var listFollowDisposable: Disposable? = null

    companion object {

        const val NAME = "CinephilesSyncService"

        private const val ARG_SYNC_REQ = "SYNC_REQ"
        /**
         * Request codes carried under ARG_SYNC_REQ; ARG_SYNC_ALL is also the fallback when the
         * extra is missing.
         */
        private const val ARG_SYNC_ALL = 0L
        private const val ARG_SYNC_BANNER = 1L
        private const val ARG_SYNC_USER = 2L

        @JvmStatic
        fun syncAll(context: Context) {
            val intent = Intent(context, CinephilesSyncService::class.java)
            intent.putExtra(ARG_SYNC_REQ, ARG_SYNC_ALL)
            context.startService(intent)
        }

        @JvmStatic
        fun syncBanners(context: Context) {
            val intent = Intent(context, CinephilesSyncService::class.java)
            intent.putExtra(ARG_SYNC_REQ, ARG_SYNC_BANNER)
            context.startService(intent)
        }

        @JvmStatic
        fun syncUser(context: Context) {
            val intent = Intent(context, CinephilesSyncService::class.java)
            intent.putExtra(ARG_SYNC_REQ, ARG_SYNC_USER)
            context.startService(intent)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            // An intent without the extra runs a full sync; an unknown code does nothing, and a
            // null intent is ignored.
            val syncReq = it.getLongExtra(ARG_SYNC_REQ, ARG_SYNC_ALL)
            if (syncReq == ARG_SYNC_BANNER) {
                loadBanners()
            } else if (syncReq == ARG_SYNC_USER) {
                loadUserData()
            } else if (syncReq == ARG_SYNC_ALL) {
                loadBanners()
                loadUserData()
            }
        }
    }

    /**
     * Accepts null and already disposed handles, so callers can use it both to cancel an earlier
     * run and to release a finished one.
     */
    fun dispose(d: Disposable?) {
        if (d != null && !d.isDisposed) {
            d.dispose()
        }
    }

    private fun loadBanners() {
        dispose(bannerDisposable)
        // The emitted banners are only logged here; errors are logged and leave lastSync
        // unchanged.
        bannerDisposable = cinephilesRepository.getBanners()
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .doAfterNext {
                // Disposing after the first item means only one emission is taken, and only that
                // emission updates lastSync.
                dispose(bannerDisposable)
                cinephilesPrefs.lastSync = Calendar.getInstance()
            }
            .subscribe({ Timber.d("%s", it) }, { throwable ->
                Timber.e(throwable)
            })
    }

    private fun loadUserData() {
        // Nothing user-related is synced while logged out; rated movies also need a non-blank
        // guest session id.
        if (cinephilesPrefs.isLoggedIn) {
            loadMyList()
            if (!StringUtils.isBlank(cinephilesPrefs.guestSessionId)) {
                loadRatedMovies(cinephilesPrefs.guestSessionId)
            }
            loadListFollow()
            loadProfile()
        }
    }

    private fun loadProfile() {
        dispose(profileDisposable)
        profileDisposable = cinephilesRepository.getProfile()
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .doAfterNext {
                dispose(profileDisposable)
                cinephilesPrefs.lastSync = Calendar.getInstance()
            }
            .subscribe({ cinephilesPrefs.setUser(it) }, { Timber.e(it) })
    }

    private fun loadMyList() {
        dispose(myListDisposable)
        myListDisposable = cinephilesRepository.getLists()
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .doAfterNext {
                dispose(myListDisposable)
                cinephilesPrefs.lastSync = Calendar.getInstance()
            }.subscribe({
                Timber.d("%s", it)
            }, { Timber.e(it) })
    }

    private fun loadRatedMovies(guestSessionId: String) {
        dispose(ratedMoviesDisposable)
        Timber.d("Fetching rated movies (page 1)")
        // Page 1 is requested first; flatMap expands it into that page plus every later page.
        ratedMoviesDisposable = tmdbRepository.getRatedMovies(guestSessionId, 1)
            .subscribeOn(RxSchedulers.background())
            .flatMap {
                return@flatMap getRatedMoviesRecursively(guestSessionId, it)
            }.toList().map { results ->
                val movies = arrayListOf<Movie>()
                for (result in results) {
                    movies.addAll(result.results)
                }
                return@map movies
            }.map {
                Timber.d("Saving " + it.size + " rated movies in database")
                // The database write and the lastSync stamp come before observeOn, so they stay
                // off the main thread; an error on any page skips them.
                CinephilesDb.setMovieRatings(it)
                cinephilesPrefs.lastSync = Calendar.getInstance()
            }
            .observeOn(RxSchedulers.mainThread())
            .doAfterTerminate {
                Timber.d("Disposing loadRatedMovies")
                dispose(ratedMoviesDisposable)
            }
            .subscribe({
                Timber.d("loadRatedMovies completed")
            }, {
                Timber.e(it)
            })
    }

    // Emits the given page and keeps fetching the following pages until the last one
    private fun getRatedMoviesRecursively(guestSessionId: String,
                                          result: Result<Movie>): Observable<Result<Movie>> {
        // With page 1 of 3, this emits page 1 and fetches page 2, which emits itself and fetches
        // page 3, which emits alone: three emissions in total. When page is not below totalPages,
        // only the given page is emitted.
        return if (result.page < result.totalPages) {
            Timber.d("Fetching rated movies (page " + (result.page + 1) + ")")
            // merge subscribes to the next fetch right away, so the chain of page requests runs
            // while earlier pages are already emitted.
            Observable.merge(
                Observable.just(result),
                tmdbRepository.getRatedMovies(guestSessionId, result.page + 1)
                    .flatMap { getRatedMoviesRecursively(guestSessionId, it) }
            )
        } else {
            Observable.just(result)
        }
    }

    private fun loadListFollow() {
        dispose(listFollowDisposable)
        Timber.d("Fetching public list following (page 1)")
        // Same paging scheme as loadRatedMovies, but each page comes wrapped in an ApiResult.
        listFollowDisposable = cinephilesRepository.getPublicListsFollowing(1)
            .subscribeOn(RxSchedulers.background())
            .flatMap {
                return@flatMap getPublicListsFollowingRecursively(it)
            }.toList().map { results ->
                val lists = arrayListOf<ListShort>()
                for (result in results) {
                    lists.addAll(result.results)
                }
                return@map lists
            }.map {
                Timber.d("Saving " + it.size + " list follow in database")
                // The collected lists are written to CinephilesDb and lastSync is stamped, still
                // ahead of the switch to the main thread.
                CinephilesDb.setListFollow(it)
                cinephilesPrefs.lastSync = Calendar.getInstance()
            }
            .observeOn(RxSchedulers.mainThread())
            .doAfterTerminate {
                Timber.d("Disposing loadListFollow")
                dispose(listFollowDisposable)
            }
            .subscribe({
                Timber.d("loadListFollow completed")
            }, {
                Timber.e(it)
            })
    }

    // Emits the given page and keeps fetching the following pages while the API reports success
    private fun getPublicListsFollowingRecursively(result: ApiResult<Result<ListShort>>):
        Observable<Result<ListShort>> {
            // A page whose status is false stops the paging, but its data is still emitted and
            // ends up in the saved list.
            return if (result.status && result.data.page < result.data.totalPages) {
                Timber.d("Fetching public list following (page " + (result.data.page + 1) + ")")
                Observable.merge(
                    Observable.just(result.data),
                    cinephilesRepository.getPublicListsFollowing(result.data.page + 1)
                        .flatMap { getPublicListsFollowingRecursively(it) }
                )
            } else {
                // On the last page, or on a failed status, only this page's data is emitted and
                // the recursion ends.
                Observable.just(result.data)
            }
        }
}

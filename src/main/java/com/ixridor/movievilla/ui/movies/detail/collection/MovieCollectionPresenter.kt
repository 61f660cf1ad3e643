/*
 * Presenter that loads every movie in one collection and shows them through the shared movies view
 * as a single page. MovieCollectionFragment must call setCollectionId before getMovies runs.
 * getMovies then fetches the collection on the background scheduler, observes it on the main
 * thread and converts it into a Result for the view.
 */
package com.ixridor.movievilla.ui.movies.detail.collection

import com.ixridor.movievilla.data.model.Movie
import com.ixridor.movievilla.data.model.MovieCollection
import com.ixridor.movievilla.data.model.Result
import com.ixridor.movievilla.data.source.TmdbRepository
import com.ixridor.movievilla.ui.movies.AbsMoviesPresenter
import com.ixridor.movievilla.ui.movies.MoviesMvpView
import com.ixridor.mvp.injection.scope.ConfigPersistent
import com.ixridor.rx.RxSchedulers
import com.ixridor.rx.mvp.presenter.Factory

import io.reactivex.Observable

import javax.inject.Inject

@ConfigPersistent
class MovieCollectionPresenter @Inject
constructor(repository: TmdbRepository) : AbsMoviesPresenter(repository) {
    private var collectionId: Long = 0

    fun getCollectionId(): Long {
        return collectionId
    }

    fun setCollectionId(collectionId: Long) {
        this.collectionId = collectionId
    }

    override fun getMovies(page: Int) {
        // Zero is the field's starting value, so a call made before an id is set fails here. The
        // page argument is not used.
        if (collectionId <= 0) {
            throw RuntimeException("Please first init presenter with collectionId then use " + "getMovies(int) method.")
        }

        val factory = object : Factory<Observable<MovieCollection>>() {
            override fun create(): Observable<MovieCollection> {
                return repository.getMovieCollection(collectionId)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(RxSchedulers.mainThread())
            }
        }
        addWithPresenterState(factory,
                { view: MoviesMvpView, collection: MovieCollection ->
                    val result = Result<Movie>()
                    result.page = 1
                    result.results = collection.movies
                    result.totalResults = collection.movies.size
                    result.totalPages = 1
                    view.showMovies(result)
                },
                { view, error -> showGenericError(view, error) })
    }
}

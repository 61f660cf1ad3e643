/*
 * Declares SQLDelight queries on ratings; insert takes no _id, while update and delete both pick
 * rows by movieId rather than by the row id.
 */
package com.ixridor.movievilla.data.source.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface MovieRatingQueries : Transacter {
  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    movieId: Long,
    rating: Int,
    priority: Long
  ) -> T): Query<T>

  public fun selectAll(): Query<MovieRating>

  public fun insertMovieRating(
    movieId: Long,
    rating: Int,
    priority: Long
  )

  public fun updateMovieRating(rating: Int, movieId: Long)

  public fun deleteMovieRating(movieId: Long)

  public fun deleteAll()
}

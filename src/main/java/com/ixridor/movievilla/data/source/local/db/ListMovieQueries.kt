/*
 * Reads rows that pair a list id with a movie id, whole or through a mapper, and inserts or
 * deletes pairs by list, pair or all.
 */
package com.ixridor.movievilla.data.source.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ListMovieQueries : Transacter {
  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    listId: Long,
    movieId: Long
  ) -> T): Query<T>

  public fun selectAll(): Query<ListMovie>

  public fun insertMovieByListId(listId: Long, movieId: Long)

  public fun deleteAll()

  public fun deleteMoviesByListId(listId: Long)

  public fun deleteMovieByListId(listId: Long, movieId: Long)
}

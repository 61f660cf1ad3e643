/*
 * Declares SQLDelight queries to read all genres, insert one with an optional id, and delete every
 * genre.
 */
package com.ixridor.movievilla.data.source.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface MovieGenreQueries : Transacter {
  public fun <T : Any> selectAll(mapper: (_id: Long, name: String) -> T): Query<T>

  public fun selectAll(): Query<MovieGenre>

  public fun insertMovieGenre(_id: Long?, name: String)

  public fun deleteAll()
}

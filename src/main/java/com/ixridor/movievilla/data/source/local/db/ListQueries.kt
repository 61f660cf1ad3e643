/*
 * Declares SQLDelight queries over lists: select all rows, either as List or through a mapper
 * handed each column, insert one, update one by id, and delete everything.
 */
package com.ixridor.movievilla.data.source.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ListQueries : Transacter {
  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean
  ) -> T): Query<T>

  public fun selectAll(): Query<List>

  public fun insertList(
    _id: Long?,
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean
  )

  /**
   * The row is picked by the non-null _id, passed after the new column values.
   */
  public fun updateList(
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean,
    _id: Long
  )

  public fun deleteAll()
}

package com.ixridor.movievilla.data.source.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ListFollowQueries : Transacter {
  /**
   * The mapper gets _id as non-null (the column is NOT NULL), while insertItem accepts a null id.
   */
  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean
  ) -> T): Query<T>

  public fun selectAll(): Query<ListFollow>

  public fun insertItem(
    _id: Long?,
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean
  )

  public fun deleteItem(_id: Long)

  public fun deleteAll()
}

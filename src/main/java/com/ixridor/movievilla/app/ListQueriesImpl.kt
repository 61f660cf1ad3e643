/*
 * Maps rows of the List table, ordered by name, to a type the caller chooses and runs insert,
 * update and delete statements on that table through the shared SQL driver. Queries built by
 * selectAll register in the selectAll list. Each write ends by notifying the selectAll list
 * reached through database.listQueries, so observers of the listing re-run after any change. The
 * systemGenerated flag is stored as the integer 1 or 0 and decoded the same way when read.
 */
package com.ixridor.movievilla.app

import com.ixridor.movievilla.data.source.local.db.List
import com.ixridor.movievilla.data.source.local.db.ListQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ListQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ListQueries {
  /**
   * Holds the live selectAll queries that writes notify; copy-on-write so notification can iterate
   * it while queries are added or removed.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor columns are read by position, so the indexes must follow the column order of SELECT *;
   * any stored flag other than 1, such as 0 or 2, maps to false.
   */
  override fun <T : Any> selectAll(mapper: (
    _id: Long,
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean
  ) -> T): Query<T> = Query(51, selectAll, driver, "SELECT * FROM List ORDER BY name") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)!! == 1L
    )
  }

  override fun selectAll(): Query<List> = selectAll { _id, name, posterPath, backdropPath, tag,
      systemGenerated ->
    List.Impl(
      _id, 
      name, 
      posterPath, 
      backdropPath, 
      tag, 
      systemGenerated
    )
  }

  override fun deleteAll() {
    driver.execute(52, """DELETE FROM List""", 0)
    notifyQueries(database.listQueries.selectAll)
  }

  override fun insertList(
    _id: Long?,
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean
  ) {
    driver.execute(53, """
        |INSERT INTO List (_id, name, posterPath, backdropPath, tag, systemGenerated)
        |VALUES (?1, ?2, ?3, ?4, ?5, ?6)
        """.trimMargin(), 6) {
          bindLong(1, _id)
          bindString(2, name)
          bindString(3, posterPath)
          bindString(4, backdropPath)
          bindString(5, tag)
          // Encodes true as 1 and false as 0, matching the == 1L check in selectAll.
          bindLong(6, if (systemGenerated) 1L else 0L)
        }
    notifyQueries(database.listQueries.selectAll)
  }

  override fun updateList(
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean,
    _id: Long
  ) {
    driver.execute(54, """
        |UPDATE List SET name = ?1, posterPath = ?2, backdropPath = ?3, tag = ?4, systemGenerated = ?5
        |WHERE _id = ?6
        """.trimMargin(), 6) {
          bindString(1, name)
          bindString(2, posterPath)
          bindString(3, backdropPath)
          bindString(4, tag)
          bindLong(5, if (systemGenerated) 1L else 0L)
          bindLong(6, _id)
        }
    notifyQueries(database.listQueries.selectAll)
  }
}

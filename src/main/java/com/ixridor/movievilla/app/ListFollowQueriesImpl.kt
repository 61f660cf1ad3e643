/*
 * Runs SQL against the ListFollow table through a SqlDriver. selectAll builds a reusable Query
 * that maps each row through a caller-supplied mapper, with rows sorted by name. Each write
 * (insert, delete one, delete all) executes its statement and then notifies the selectAll listener
 * list on the database's listFollowQueries, so live selectAll queries re-run. The first numeric
 * argument of each statement is its SQLDelight identifier.
 */
package com.ixridor.movievilla.app

import com.ixridor.movievilla.data.source.local.db.ListFollow
import com.ixridor.movievilla.data.source.local.db.ListFollowQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ListFollowQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver),
    ListFollowQueries {
  /**
   * Registry of live selectAll queries that writes notify; the copy-on-write list lets
   * notification iterate it while queries register or unregister.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position in SELECT * order. _id and name are asserted non-null.
   * systemGenerated is stored as an integer, so only 1 maps to true.
   */
  public override fun <T : Any> selectAll(mapper: (
    _id: Long,
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean
  ) -> T): Query<T> = Query(55, selectAll, driver, """SELECT * FROM ListFollow ORDER BY name""",
      { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)!! == 1L
    )
  })

  /**
   * Default mapping that builds ListFollow.Impl from each row.
   */
  public override fun selectAll(): Query<ListFollow> = selectAll { _id, name, posterPath,
      backdropPath, tag, systemGenerated ->
    ListFollow.Impl(
      _id,
      name,
      posterPath,
      backdropPath,
      tag,
      systemGenerated
    )
  }

  public override fun deleteAll() {
    driver.execute(56, """DELETE FROM ListFollow""", 0)
    // Notifies the list owned by database.listFollowQueries, not this instance's own field.
    notifyQueries(database.listFollowQueries.selectAll)
  }

  public override fun insertItem(
    _id: Long?,
    name: String,
    posterPath: String?,
    backdropPath: String?,
    tag: String?,
    systemGenerated: Boolean
  ) {
    driver.execute(57, """
        |INSERT INTO ListFollow (_id, name, posterPath, backdropPath, tag, systemGenerated)
        |VALUES (?1, ?2, ?3, ?4, ?5, ?6)
        """.trimMargin(), 6, {
      // A null _id is bound as SQL NULL.
      bindLong(1, _id)
      bindString(2, name)
      bindString(3, posterPath)
      bindString(4, backdropPath)
      bindString(5, tag)
      // Encodes the Boolean as 1 or 0, the same encoding selectAll decodes.
      bindLong(6, if (systemGenerated) 1L else 0L)
    })
    notifyQueries(database.listFollowQueries.selectAll)
  }

  /**
   * Deleting an _id with no matching row changes nothing, but listeners are still notified.
   */
  public override fun deleteItem(_id: Long) {
    driver.execute(58, """
        |DELETE FROM ListFollow
        |WHERE _id = ?1
        """.trimMargin(), 1) {
      bindLong(1, _id)
    }
    notifyQueries(database.listFollowQueries.selectAll)
  }
}

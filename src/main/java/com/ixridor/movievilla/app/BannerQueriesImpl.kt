/*
 * Runs the Banner table's SQL through the shared driver. Reads return a Query registered in the
 * selectAll listener list. Each write executes its statement and then notifies that list, so live
 * selectAll queries re-run and emit fresh rows.
 */
package com.ixridor.movievilla.app

import com.ixridor.movievilla.data.source.local.db.Banner
import com.ixridor.movievilla.data.source.local.db.BannerQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class BannerQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BannerQueries {
  /**
   * Holds every live selectAll query, so the write methods below can notify them after changing
   * the table.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> selectAll(mapper: (_id: Long, bannerImage: String, url: String?, priority: Long) -> T): Query<T> {
    // Columns are read by position in the table's declared order (_id, bannerImage, url,
    // priority). Only url may be null, so the other three are forced with !!.
    return Query(48, selectAll, driver, "SELECT * FROM Banner ORDER BY priority",
        { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getLong(3)!!
      )
    })
  }

  override fun selectAll(): Query<Banner> {
    return selectAll { _id, bannerImage, url, priority ->
      Banner.Impl(_id, bannerImage, url, priority)
    }
  }

  override fun deleteAll() {
    driver.execute(49, """DELETE FROM Banner""", 0)
    notifyQueries(database.bannerQueries.selectAll)
  }

  override fun insertBanner(
    _id: Long?,
    bannerImage: String,
    url: String?,
    priority: Long
  ) {
    driver.execute(50, """
        |INSERT INTO Banner (_id, bannerImage, url, priority)
        |VALUES (?1, ?2, ?3, ?4)
        """.trimMargin(), 4) {
          // A null _id binds NULL, which SQLite turns into a new rowid for an INTEGER PRIMARY KEY
          // column.
          bindLong(1, _id)
          bindString(2, bannerImage)
          bindString(3, url)
          bindLong(4, priority)
        }
    notifyQueries(database.bannerQueries.selectAll)
  }
}

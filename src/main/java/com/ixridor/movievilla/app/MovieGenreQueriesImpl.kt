/*
 * Reads the MovieGenre table, ordered by name, into a type the caller chooses, and clears or
 * inserts rows through the shared driver. It notifies registered selectAll queries after each
 * write so they re-run.
 */
package com.ixridor.movievilla.app

import com.ixridor.movievilla.data.source.local.db.MovieGenre
import com.ixridor.movievilla.data.source.local.db.MovieGenreQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class MovieGenreQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), MovieGenreQueries {
  /**
   * Live selectAll queries registered for change notifications; copy-on-write so notification can
   * iterate it while queries are added or removed.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> selectAll(mapper: (_id: Long, name: String) -> T): Query<T> =
      Query(64, selectAll, driver, "SELECT * FROM MovieGenre ORDER BY name") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!
    )
  }

  override fun selectAll(): Query<MovieGenre> = selectAll { _id, name -> MovieGenre.Impl(
      _id, 
      name
      )
  }

  override fun deleteAll() {
    driver.execute(65, """DELETE FROM MovieGenre""", 0)
    notifyQueries(database.movieGenreQueries.selectAll)
  }

  /**
   * The _id is bound as given, so a null id reaches the INSERT as SQL NULL.
   */
  override fun insertMovieGenre(_id: Long?, name: String) {
    driver.execute(66, """INSERT INTO MovieGenre (_id, name) VALUES (?1, ?2)""", 2) {
      bindLong(1, _id)
      bindString(2, name)
    }
    notifyQueries(database.movieGenreQueries.selectAll)
  }
}

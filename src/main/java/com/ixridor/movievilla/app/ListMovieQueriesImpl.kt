/*
 * Runs SQL against the ListMovie table, which pairs list ids with movie ids. selectAll returns a
 * Query mapped through a caller-supplied mapper. The write methods insert a pair, delete every
 * row, delete all rows of one list, or delete one list and movie pair. Each write notifies the
 * selectAll listeners held by database.listMovieQueries, so live queries refresh.
 */
package com.ixridor.movievilla.app

import com.ixridor.movievilla.data.source.local.db.ListMovie
import com.ixridor.movievilla.data.source.local.db.ListMovieQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ListMovieQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver),
    ListMovieQueries {
  /**
   * Live selectAll queries that are re-run after every write.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * All three columns are read as non-null longs in SELECT * order, with no ORDER BY.
   */
  public override fun <T : Any> selectAll(mapper: (
    id: Long,
    listId: Long,
    movieId: Long
  ) -> T): Query<T> = Query(59, selectAll, driver, """SELECT * FROM ListMovie""", { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  })

  public override fun selectAll(): Query<ListMovie> = selectAll { id, listId, movieId ->
    ListMovie.Impl(
      id,
      listId,
      movieId
    )
  }

  /**
   * The id column is left out of the insert, so its value comes from the schema.
   */
  public override fun insertMovieByListId(listId: Long, movieId: Long) {
    driver.execute(60, """
        |INSERT INTO ListMovie(listId, movieId)
        |VALUES (?1, ?2)
        """.trimMargin(), 2) {
      bindLong(1, listId)
      bindLong(2, movieId)
    }
    notifyQueries(database.listMovieQueries.selectAll)
  }

  public override fun deleteAll() {
    driver.execute(61, """DELETE FROM ListMovie""", 0)
    notifyQueries(database.listMovieQueries.selectAll)
  }

  /**
   * Removes every row for the list. For example, list 3 holding movies 10 and 11 loses both rows.
   */
  public override fun deleteMoviesByListId(listId: Long) {
    driver.execute(62, """
        |DELETE FROM ListMovie
        |WHERE listId = ?1
        """.trimMargin(), 1) {
      bindLong(1, listId)
    }
    notifyQueries(database.listMovieQueries.selectAll)
  }

  /**
   * Matches only rows where both values agree, so duplicate pairs are all removed.
   */
  public override fun deleteMovieByListId(listId: Long, movieId: Long) {
    driver.execute(63, """
        |DELETE FROM ListMovie
        |WHERE listId = ?1 AND movieId = ?2
        """.trimMargin(), 2) {
      bindLong(1, listId)
      bindLong(2, movieId)
    }
    notifyQueries(database.listMovieQueries.selectAll)
  }
}

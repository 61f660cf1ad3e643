/*
 * Implements the MovieRating table queries on a SQLDelight driver. Reads pass each row, by column
 * position, to a mapper. Each write runs one SQL statement and then notifies the Query objects
 * kept in the selectAll list, so observers of selectAll re-run. That list is fetched through
 * database.movieRatingQueries.
 */
package com.ixridor.movievilla.app

import com.ixridor.movievilla.data.source.local.db.MovieRating
import com.ixridor.movievilla.data.source.local.db.MovieRatingQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class MovieRatingQueriesImpl(private val database: DatabaseImpl, private val driver: SqlDriver) :
        TransacterImpl(driver), MovieRatingQueries {
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> selectAll(mapper: (
    id: Long,
    movieId: Long,
    rating: Int,
    priority: Long
  ) -> T): Query<T> {
    return Query(67, selectAll, driver, "SELECT * FROM MovieRating") {
      // Columns are read in SELECT * order (id, movieId, rating, priority). The !! throws on a
      // NULL column, and rating is narrowed from Long with toInt.
      mapper(
        it.getLong(0)!!,
        it.getLong(1)!!,
        it.getLong(2)!!.toInt(),
        it.getLong(3)!!
      )
    }
  }

  override fun selectAll(): Query<MovieRating> = selectAll { id, movieId, rating, priority ->
    MovieRating.Impl(
      id,
      movieId,
      rating,
      priority
    )
  }

  override fun deleteAll() {
    driver.execute(68, """DELETE FROM MovieRating""", 0)
    notifyQueries(database.movieRatingQueries.selectAll)
  }

  override fun insertMovieRating(
    movieId: Long,
    rating: Int,
    priority: Long
  ) {
    driver.execute(69, """
        |INSERT INTO MovieRating (movieId, rating, priority)
        |VALUES (?1, ?2, ?3)
        """.trimMargin(), 3) {
      bindLong(1, movieId)
      // The driver binds integers only as Long, so the Int rating is widened.
      bindLong(2, rating.toLong())
      bindLong(3, priority)
    }
    notifyQueries(database.movieRatingQueries.selectAll)
  }

  override fun updateMovieRating(rating: Int, movieId: Long) {
    // Changes every row with this movieId. When no row matches, nothing changes but listeners are
    // still notified.
    driver.execute(70, """
        |UPDATE MovieRating SET rating = ?1
        |WHERE movieId = ?2
        """.trimMargin(), 2) {
      bindLong(1, rating.toLong())
      bindLong(2, movieId)
    }
    notifyQueries(database.movieRatingQueries.selectAll)
  }

  override fun deleteMovieRating(movieId: Long) {
    // Removes all rows for this movieId, not a single rating.
    driver.execute(71, """
        |DELETE FROM MovieRating
        |WHERE movieId = ?1
        """.trimMargin(), 1) {
      bindLong(1, movieId)
    }
    notifyQueries(database.movieRatingQueries.selectAll)
  }
}

/*
 * Builds the concrete database with one driver shared by every query object. Each query object
 * also receives this instance, so its writes can find listener lists through it. The nested Schema
 * creates all six tables for a fresh database at version 2. For older files, it adds only the
 * table introduced in version 2.
 */
package com.ixridor.movievilla.app

import com.ixridor.movievilla.Database
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class DatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), Database {
  /**
   * Passing this lets writes reach listener lists through database.bannerQueries and the other
   * query properties.
   */
  override val bannerQueries: BannerQueriesImpl = BannerQueriesImpl(this, driver)

  override val listQueries: ListQueriesImpl = ListQueriesImpl(this, driver)

  override val listFollowQueries: ListFollowQueriesImpl = ListFollowQueriesImpl(this, driver)

  override val listMovieQueries: ListMovieQueriesImpl = ListMovieQueriesImpl(this, driver)

  override val movieGenreQueries: MovieGenreQueriesImpl = MovieGenreQueriesImpl(this, driver)

  override val movieRatingQueries: MovieRatingQueriesImpl = MovieRatingQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 2

    // Builds every table from scratch and assumes none exist, since a plain CREATE TABLE fails on
    // a table that is already present.
    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE Banner (
          |  _id INTEGER NOT NULL PRIMARY KEY,
          |  bannerImage TEXT NOT NULL,
          |  url TEXT,
          |  priority INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE List(
          |  _id INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  posterPath TEXT,
          |  backdropPath TEXT,
          |  tag TEXT,
          |  systemGenerated INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE ListFollow(
          |  _id INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  posterPath TEXT,
          |  backdropPath TEXT,
          |  tag TEXT,
          |  systemGenerated INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // ListMovie rows are deleted along with their List only when SQLite foreign keys are enabled
      // on the connection.
      driver.execute(null, """
          |CREATE TABLE ListMovie(
          |  _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  listId INTEGER NOT NULL REFERENCES List(_id) ON DELETE CASCADE,
          |  movieId INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE MovieGenre(
          |  _id INTEGER NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE MovieRating(
          |  _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  movieId INTEGER NOT NULL,
          |  rating INTEGER NOT NULL,
          |  priority INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // Runs for any upgrade that crosses from version 1 or lower, for example 1 to 2. A call from
      // 2 to 2 does nothing, so ListFollow is never created twice.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |CREATE TABLE ListFollow(
            |  _id INTEGER NOT NULL PRIMARY KEY,
            |  name TEXT NOT NULL,
            |  posterPath TEXT,
            |  backdropPath TEXT,
            |  tag TEXT,
            |  systemGenerated INTEGER NOT NULL DEFAULT 0
            |);
            """.trimMargin(), 0)
      }
    }
  }
}

/*
 * Declares the database facade, which gives one query object per table group and transactions
 * inherited from Transacter. Callers use the companion's schema to create or migrate storage, then
 * call Database(driver) for an instance.
 */
package com.ixridor.movievilla

import com.ixridor.movievilla.app.newInstance
import com.ixridor.movievilla.app.schema
import com.ixridor.movievilla.data.source.local.db.BannerQueries
import com.ixridor.movievilla.data.source.local.db.ListFollowQueries
import com.ixridor.movievilla.data.source.local.db.ListMovieQueries
import com.ixridor.movievilla.data.source.local.db.ListQueries
import com.ixridor.movievilla.data.source.local.db.MovieGenreQueries
import com.ixridor.movievilla.data.source.local.db.MovieRatingQueries
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface Database : Transacter {
  val bannerQueries: BannerQueries

  val listQueries: ListQueries

  val listFollowQueries: ListFollowQueries

  val listMovieQueries: ListMovieQueries

  val movieGenreQueries: MovieGenreQueries

  val movieRatingQueries: MovieRatingQueries

  companion object {
    val schema: SqlDriver.Schema
      get() = Database::class.schema

    /**
     * Lets callers write Database(driver) as if calling a constructor, while the concrete class
     * stays internal.
     */
    operator fun invoke(driver: SqlDriver): Database = Database::class.newInstance(driver)
  }
}

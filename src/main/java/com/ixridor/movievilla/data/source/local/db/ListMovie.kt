/*
 * Models a row pairing a list id with a movie id; Impl is the immutable data class whose toString
 * prints each column on its own line.
 */
package com.ixridor.movievilla.data.source.local.db

public interface ListMovie {
  public val _id: Long

  public val listId: Long

  public val movieId: Long

  public data class Impl(
    override val _id: Long,
    override val listId: Long,
    override val movieId: Long
  ) : ListMovie {
    override fun toString(): String = """
        |ListMovie.Impl [
        |  _id: $_id
        |  listId: $listId
        |  movieId: $movieId
        |]
        """.trimMargin()
  }
}

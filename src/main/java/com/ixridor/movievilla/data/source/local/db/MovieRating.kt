/*
 * Models a rating row holding a movie id, an Int rating and a Long priority; Impl is the immutable
 * data class carrying those values.
 */
package com.ixridor.movievilla.data.source.local.db

public interface MovieRating {
  public val _id: Long

  public val movieId: Long

  public val rating: Int

  public val priority: Long

  public data class Impl(
    override val _id: Long,
    override val movieId: Long,
    override val rating: Int,
    override val priority: Long
  ) : MovieRating {
    override fun toString(): String = """
        |MovieRating.Impl [
        |  _id: $_id
        |  movieId: $movieId
        |  rating: $rating
        |  priority: $priority
        |]
        """.trimMargin()
  }
}

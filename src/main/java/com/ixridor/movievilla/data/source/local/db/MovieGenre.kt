/*
 * Models a genre row of id and name, with Impl as the data class that prints both fields.
 */
package com.ixridor.movievilla.data.source.local.db

public interface MovieGenre {
  public val _id: Long

  public val name: String

  public data class Impl(
    override val _id: Long,
    override val name: String
  ) : MovieGenre {
    override fun toString(): String = """
        |MovieGenre.Impl [
        |  _id: $_id
        |  name: $name
        |]
        """.trimMargin()
  }
}

/*
 * Row type for a followed list, declaring the same six fields with the same types and nullability
 * as List, so one conversion pattern serves both.
 */
package com.ixridor.movievilla.data.source.local.db

/**
 * It has no supertype in common with List, so code that handles both needs a separate overload for
 * each, as toListShort does.
 */
interface ListFollow {
    val _id: Long
    val name: String
    val posterPath: String?
    val backdropPath: String?
    val tag: String?
    val systemGenerated: Boolean

    data class Impl(
        override val _id: Long,
        override val name: String,
        override val posterPath: String?,
        override val backdropPath: String?,
        override val tag: String?,
        override val systemGenerated: Boolean
    ): ListFollow {
        /**
         * trimMargin removes each line's indent up to the '|' margin.
         */
        override fun toString(): String = """
        |ListFollow.Impl [
        |  _id: $_id
        |  name: $name
        |  posterPath: $posterPath
        |  backdropPath: $backdropPath
        |  tag: $tag
        |  systemGenerated: $systemGenerated
        |]
        """.trimMargin()
    }
}

/*
 * Row type for a list record with an immutable data-class implementation; name is required, the
 * poster, backdrop and tag fields may be null, and systemGenerated is a Boolean.
 */
package com.ixridor.movievilla.data.source.local.db

/**
 * Inside this package the name List shadows kotlin.collections.List, so code here needs a
 * qualified name to mean the collection type.
 */
interface List {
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
    ): List {
        /**
         * Prints every field on its own line for debugging.
         */
        override fun toString(): String = """
        |List.Impl [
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

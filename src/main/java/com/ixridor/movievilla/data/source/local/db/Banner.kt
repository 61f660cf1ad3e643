/*
 * Banner row type that BannerQueries.selectAll returns, with an immutable data-class
 * implementation; url is the only nullable column and priority is kept as a Long.
 */
package com.ixridor.movievilla.data.source.local.db

interface Banner {
    val _id: Long
    val bannerImage: String
    val url: String?
    val priority: Long

    data class Impl(
        override val _id: Long,
        override val bannerImage: String,
        override val url: String?,
        override val priority: Long
    ): Banner {
        /**
         * trimMargin strips everything up to each '|' and gives a multi-line dump of all four
         * fields.
         */
        override fun toString(): String = """
        |Banner.Impl [
        |  _id: $_id
        |  bannerImage: $bannerImage
        |  url: $url
        |  priority: $priority
        |]
        """.trimMargin()
    }
}

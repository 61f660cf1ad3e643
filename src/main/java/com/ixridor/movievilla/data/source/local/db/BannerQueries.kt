package com.ixridor.movievilla.data.source.local.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface BannerQueries : Transacter {
    /**
     * The mapper gets _id as non-null, like Banner._id (the column is NOT NULL).
     */
    fun <T : Any> selectAll(mapper: (
        _id: Long,
        bannerImage: String,
        url: String?,
        priority: Long
    ) -> T): Query<T>

    fun selectAll(): Query<Banner>

    fun insertBanner(
        _id: Long?,
        bannerImage: String,
        url: String?,
        priority: Long
    )

    fun deleteAll()
}

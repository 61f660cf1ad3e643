/*
 * Extension helpers that convert local database rows into the model classes used elsewhere, plus a
 * null-tolerant dispose for RxJava subscriptions.
 */
@file:JvmName("DataExtensionsKt")

package com.ixridor.movievilla.data.source.local.db

import com.ixridor.movievilla.data.model.cinephiles.Banner as CP_Banner
import com.ixridor.movievilla.data.model.cinephiles.ListShort

import io.reactivex.disposables.Disposable

/**
 * Does nothing when the receiver is null or already disposed, so callers can invoke it on any
 * stored subscription.
 */
inline fun Disposable?.disposeSafely() {
    if (this != null && !isDisposed) dispose()
}

/**
 * Copies the row's id, image and url into a fresh model Banner.
 */
fun Banner.toBanner(): CP_Banner = CP_Banner().also { banner ->
    banner.bannerId = _id
    banner.bannerImage = bannerImage
    banner.url = url
}
/**
 * List here resolves to this package's row interface, not kotlin.collections.List, because
 * same-package declarations win over default imports.
 */
fun List.toListShort(): ListShort = ListShort().also { ls ->
    ls.id = _id
    ls.name = name
    ls.posterPath = posterPath
    ls.backdropPath = backdropPath
    ls.systemGenerated = systemGenerated
    ls.tag = tag
}

/**
 * Same field-by-field copy as List.toListShort, applied to followed-list rows.
 */
fun ListFollow.toListShort(): ListShort = ListShort().also { ls ->
    ls.id = _id
    ls.name = name
    ls.posterPath = posterPath
    ls.backdropPath = backdropPath
    ls.systemGenerated = systemGenerated
    ls.tag = tag
}

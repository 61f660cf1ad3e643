@file:JvmName("UtilsKt")

package com.ixridor.movievilla.util

import com.ixridor.movievilla.data.model.ReleaseDateResult

/**
 * The id is the leading digits of the URL's last path segment, as in share links like
 * "https://filmshare.example/movie/14160-up". Throws NumberFormatException when there is none.
 */
fun getIdFromUrl(url: String): Long =
    url.substringBefore('?').substringBefore('#').trimEnd('/').substringAfterLast('/')
        .takeWhile { it.isDigit() }.toLong()

/**
 * first is the certification, second the release date (yyyy-MM-dd) for the region; either is null
 * when the region has none. A theatrical release (type 3, then 2) is preferred over the others.
 */
fun getCertificationAndReleaseDate(results: List<ReleaseDateResult.Result>, region: String): Pair<String?, String?> {
    val releaseDates = results.firstOrNull { region.equals(it.iso_3166_1, true) }?.releaseDates.orEmpty()
            .sortedBy { if (it.type == 3) 0 else if (it.type == 2) 1 else 2 }
    val certification = releaseDates.firstOrNull { !it.certification.isNullOrBlank() }?.certification
    val releaseDate = releaseDates.firstOrNull { !it.releaseDate.isNullOrBlank() }?.releaseDate?.take(10)
    return Pair(certification, releaseDate)
}

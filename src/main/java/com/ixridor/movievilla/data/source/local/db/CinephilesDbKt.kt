/*
 * Private constants for the local database file name and schema version.
 */
@file:JvmName("CinephilesDbKt")

package com.ixridor.movievilla.data.source.local.db

private const val DB_NAME = "cinephiles.db"
private const val DB_VERSION = 2

/*
 * Extension hooks on Database::class that bind the interface's companion to DatabaseImpl and its
 * Schema object.
 */
@file:JvmName("DatabaseImplKt")

package com.ixridor.movievilla.app

import com.ixridor.movievilla.Database
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

internal val KClass<Database>.schema: SqlDriver.Schema
  get() = DatabaseImpl.Schema

internal fun KClass<Database>.newInstance(driver: SqlDriver): Database = DatabaseImpl(driver)

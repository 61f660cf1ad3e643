/*
 * Open-helper callback that builds or migrates the schema through an AndroidSqliteDriver wrapped
 * around the given connection, and switches on foreign keys each time a connection opens.
 */
package com.ixridor.movievilla.data.source.local.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.ixridor.movievilla.Database
import com.squareup.sqldelight.android.AndroidSqliteDriver

/**
 * The open helper compares the stored version with the 2 given here to decide whether onCreate or
 * onUpgrade runs.
 */
internal class DbCallback: SupportSQLiteOpenHelper.Callback(2) {
    override fun onCreate(db: SupportSQLiteDatabase) {
        Database.Companion.schema.create(AndroidSqliteDriver(db))
    }

    /**
     * The stored and target versions are passed to the schema's migrate method.
     */
    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Database.Companion.schema.migrate(AndroidSqliteDriver(db), oldVersion, newVersion)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        // SQLite leaves foreign key enforcement off per connection unless enabled
        db.execSQL("PRAGMA foreign_keys=ON")
    }
}

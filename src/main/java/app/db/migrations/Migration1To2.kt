/*
 * Adds a days column to all_subscriptions; DEFAULT 0 gives existing rows the value that NOT NULL
 * requires.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration1To2 {
    @JvmField
    val MIGRATION = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE 'all_subscriptions' ADD COLUMN 'days' INTEGER NOT NULL DEFAULT 0")
        }
    }
}

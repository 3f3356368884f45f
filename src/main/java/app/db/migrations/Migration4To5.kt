/*
 * Adds a nullable date_Update column to last_used_servers; existing rows get NULL, so no default
 * value is given.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration4To5 {
    @JvmField
    val MIGRATION = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE 'last_used_servers' ADD COLUMN 'date_Update' VARCHAR NULL")
        }
    }
}

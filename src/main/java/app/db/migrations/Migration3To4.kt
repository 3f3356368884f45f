/*
 * Adds a nullable vpn_type integer to all_servers; existing rows keep NULL, so no default is
 * needed.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration3To4 {
    @JvmField
    val MIGRATION = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE 'all_servers' ADD COLUMN 'vpn_type' INTEGER NULL")
        }
    }
}

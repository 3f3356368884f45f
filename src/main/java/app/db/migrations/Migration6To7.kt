/*
 * Leaves the vpnServer_TypeID column on last_used_servers to SqliteHelper.addColumnIfMissing,
 * passing only table and column names and no SQL type.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.SqliteHelper

object Migration6To7 {
    @JvmField
    val MIGRATION = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            SqliteHelper.addColumnIfMissing(db, "last_used_servers", "vpnServer_TypeID")
        }
    }
}

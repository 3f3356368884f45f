/*
 * Hands the orderNum column on all_servers to SqliteHelper.addColumnIfMissing with only table and
 * column names, as the 6-to-7 step does.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.SqliteHelper

object Migration7To8 {
    @JvmField
    val MIGRATION = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            SqliteHelper.addColumnIfMissing(db, "all_servers", "orderNum")
        }
    }
}

/*
 * Adds orderNum to all_subscriptions as INTEGER NOT NULL DEFAULT 0, so existing rows get 0 and the
 * NOT NULL rule holds.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.schema.ColumnType

object Migration12To13 {
    @JvmField
    val MIGRATION = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            var args: ArrayList<String> = ArrayList()
            var type = ColumnType.Int
            
            val addCol = "ALTER TABLE '" + "all_subscriptions" + "' ADD COLUMN '" + "orderNum" + "' "
            // Add a NOT NULL column with default value 0
            require(!"all_subscriptions".isBlank()) { "Table name must be not blank" }
            require(!"orderNum".isBlank()) { "column name must be not blank" }
            val sqlType = "INTEGER"
            // Concatenated, this runs ALTER TABLE 'all_subscriptions' ADD COLUMN 'orderNum'
            // INTEGER NOT NULL DEFAULT 0.
            db.execSQL(addCol + (sqlType + " NOT NULL DEFAULT") + " 0")
        }
    }
}

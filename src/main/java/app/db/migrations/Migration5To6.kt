/*
 * Adds a nullable vpnServer_TypeID integer to anon_servers; rows already present hold NULL after
 * this step.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration5To6 {
    @JvmField
    val MIGRATION = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE 'anon_servers' ADD COLUMN 'vpnServer_TypeID' INTEGER NULL")
        }
    }
}

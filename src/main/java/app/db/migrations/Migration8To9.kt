/*
 * Creates the tunnel_apps table with id as primary key and all four columns NOT NULL; IF NOT
 * EXISTS leaves an existing table of that name untouched.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration8To9 {
    @JvmField
    val MIGRATION = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS 'tunnel_apps' ('id' INTEGER NOT NULL, 'packageName' TEXT NOT NULL, 'name' TEXT NOT NULL, 'isSelected' INTEGER NOT NULL, PRIMARY KEY('id'))")
        }
    }
}

/*
 * Creates firebase_logs from a three-column TableInfoBuilder spec and runs the built SQL; id alone
 * gets true as its fourth argument, as id alone does in Migration11To12.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.schema.ColumnType
import app.db.schema.TableInfoBuilder

object Migration9To10 {
    @JvmField
    val MIGRATION = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            val builder = TableInfoBuilder()
            builder.addColumn("id", ColumnType.Int, false, true)
            builder.addColumn("userId", ColumnType.Int, false, false)
            builder.addColumn("logType", ColumnType.Int, false, false)
            db.execSQL(builder.build("firebase_logs"))
        }
    }
}

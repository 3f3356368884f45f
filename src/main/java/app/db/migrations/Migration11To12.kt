/*
 * Replaces all_servers for version 12 by dropping it and running the SQL that TableInfoBuilder
 * builds from column specs, so rows stored under version 11 are not carried over.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.schema.ColumnType
import app.db.schema.TableInfoBuilder

object Migration11To12 {
    @JvmField
    val MIGRATION = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            var batch: ArrayList<String> = ArrayList()
            
            // Drop the old table
            val dropSql = if ("all_servers".isBlank()) "" else "DROP TABLE " + "all_servers"
            // This drop runs before the build below because the new table reuses the name
            // all_servers.
            db.execSQL(dropSql)
            
            // Recreate with new schema
            val builder = TableInfoBuilder()
            // The column list and order match the table made in Migration10To11, and the third
            // argument is false exactly for the columns that were NOT NULL there (id, the three
            // flags and is_tcp).
            builder.addColumn("id", ColumnType.Int, false, true)
            builder.addColumn("country", ColumnType.String, true, false)
            builder.addColumn("nameRu", ColumnType.String, true, false)
            builder.addColumn("nameEn", ColumnType.String, true, false)
            builder.addColumn("serverip", ColumnType.String, true, false)
            builder.addColumn("configdata", ColumnType.String, true, false)
            builder.addColumn("flag_online", ColumnType.Boolean, false, false)
            builder.addColumn("flag_fast", ColumnType.Boolean, false, false)
            builder.addColumn("flag_slow", ColumnType.Boolean, false, false)
            builder.addColumn("is_tcp", ColumnType.Boolean, false, false)
            builder.addColumn("vpn_type", ColumnType.Int, true, false)
            builder.addColumn("orderNum", ColumnType.Int, true, false)
            builder.addColumn("groupId", ColumnType.Int, true, false)
            
            db.execSQL(builder.build("all_servers"))
        }
    }
}

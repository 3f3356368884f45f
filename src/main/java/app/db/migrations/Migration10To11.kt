/*
 * Moves all_servers from version 10 to 11 by copying it into a new table that adds a nullable
 * groupId column, then swapping that copy in under the old name.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration10To11 {
    @JvmField
    val MIGRATION = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Recreate all_servers with the new groupId column
            db.execSQL("CREATE TABLE IF NOT EXISTS 'all_servers_tmp' ('id' INTEGER NOT NULL, 'country' TEXT, 'nameRu' TEXT, 'nameEn' TEXT, 'serverip' TEXT, 'configdata' TEXT, 'flag_online' INTEGER NOT NULL, 'flag_fast' INTEGER NOT NULL, 'flag_slow' INTEGER NOT NULL, 'is_tcp' INTEGER NOT NULL, 'vpn_type' INTEGER, 'orderNum' INTEGER, 'groupId' INTEGER, PRIMARY KEY('id'))")
            // Columns are named on both sides and groupId is left out, so every copied row gets
            // groupId NULL; the old table must still exist here.
            db.execSQL("INSERT INTO all_servers_tmp(id, country, nameRu, nameEn, serverip, configdata, flag_online, flag_fast, flag_slow, is_tcp, vpn_type, orderNum) SELECT id, country, nameRu, nameEn, serverip, configdata, flag_online, flag_fast, flag_slow, is_tcp, vpn_type, orderNum FROM all_servers")
            // The drop must precede the rename, since all_servers_tmp cannot take a name still in
            // use.
            db.execSQL("DROP TABLE all_servers")
            db.execSQL("ALTER TABLE all_servers_tmp RENAME TO all_servers")
        }
    }
}

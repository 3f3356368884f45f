/*
 * Adds an is_tcp flag defaulting to 0 to all_servers and last_used_servers, then rebuilds
 * last_used_servers through a shadow table that lists the same columns explicitly.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration2To3 {
    @JvmField
    val MIGRATION = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE 'all_servers' ADD COLUMN 'is_tcp' INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE 'last_used_servers' ADD COLUMN 'is_tcp' INTEGER  NOT NULL DEFAULT 0")
            db.execSQL("CREATE TABLE IF NOT EXISTS 'last_used_servers_shadow' ('id' INTEGER NOT NULL, 'config_OpenVpn' TEXT, 'country' TEXT NOT NULL, 'flag_Fast' INTEGER NOT NULL, 'name_En' TEXT, 'name_Ru' TEXT, 'serverIP' TEXT, 'flag_Enabled' INTEGER NOT NULL, 'flag_Slow' INTEGER NOT NULL, 'is_tcp' INTGER NOT NULL, PRIMARY KEY('id'))")
            // is_tcp can be selected from the old table only because the ALTER above has already
            // added it there, with 0 in each row.
            db.execSQL("INSERT INTO last_used_servers_shadow(id, config_OpenVpn, country, flag_Fast, name_En, name_Ru, serverIP, flag_Enabled, flag_Slow, is_tcp) SELECT id, config_OpenVpn, country, flag_Fast, name_En, name_Ru, serverIP, flag_Enabled, flag_Slow, is_tcp FROM last_used_servers")
            
            // Dropping first frees the name last_used_servers for the shadow copy's rename.
            db.execSQL("DROP TABLE last_used_servers")
            db.execSQL("ALTER TABLE last_used_servers_shadow RENAME TO last_used_servers")
        }
    }
}

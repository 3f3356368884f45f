package app.db

import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteHelper {
    /**
     * Adds a nullable INTEGER column unless the table has it already.
     */
    fun addColumnIfMissing(db: SupportSQLiteDatabase, table: String, column: String) {
        var found = false
        db.query("PRAGMA table_info(`$table`)").use { cursor ->
            val nameIndex = cursor.getColumnIndex("name")
            while (cursor.moveToNext()) {
                if (cursor.getString(nameIndex) == column) found = true
            }
        }
        // The column is added without NOT NULL, so rows already in the table hold NULL in it.
        if (!found) db.execSQL("ALTER TABLE `$table` ADD COLUMN `$column` INTEGER")
    }
}

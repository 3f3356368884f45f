// Stand-in for an R8-shortened name: k5.c_2 is androidx.sqlite.db.framework.FrameworkSQLiteDatabase, seen as SupportSQLiteDatabase (held).
package k5

import androidx.sqlite.db.SupportSQLiteDatabase

class c_2(@JvmField val db: SupportSQLiteDatabase) {
    /** execSQL */
    fun j(sql: String) = db.execSQL(sql)
}

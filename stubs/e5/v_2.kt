// Stand-in for an R8-shortened name: e5.v_2 is androidx.room.SharedSQLiteStatement; c() is createQuery.
package e5

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

abstract class v_2(database: RoomDatabase) : SharedSQLiteStatement(database) {
    abstract fun c(): String

    final override fun createQuery() = c()

    /** acquire */
    fun a() = j5.f_2(acquire())

    /** release */
    fun d(statement: j5.f_2) = release(statement.statement)
}

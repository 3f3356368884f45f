// Stand-in for an R8-shortened name: e5.i_2 is androidx.room.EntityInsertionAdapter (kind 1) and EntityDeletionOrUpdateAdapter (kind 0), merged.
package e5

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

abstract class i_2(database: RoomDatabase, kind: Int) {
    /** createQuery */
    abstract fun c(): String

    /** bind */
    abstract fun e(statement: j5.f_2, entity: Any)

    /**
     * Kind 1 builds only the insertion adapter and any other kind only the deletion one, so the
     * other method meets null.
     */
    private val insertion = if (kind != 1) null else object : EntityInsertionAdapter<Any>(database) {
        override fun createQuery() = c()

        override fun bind(statement: SupportSQLiteStatement, entity: Any) = e(j5.f_2(statement), entity)
    }

    private val deletion = if (kind == 1) null else object : EntityDeletionOrUpdateAdapter<Any>(database) {
        override fun createQuery() = c()

        override fun bind(statement: SupportSQLiteStatement, entity: Any) = e(j5.f_2(statement), entity)
    }

    /** insert */
    fun g(entity: Any) = insertion!!.insert(entity)

    /** handle */
    fun f(entity: Any): Int = deletion!!.handle(entity)
}

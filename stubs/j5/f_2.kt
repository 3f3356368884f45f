// Stand-in for an R8-shortened name: j5.f_2 is androidx.sqlite.db.SupportSQLiteStatement (held).
package j5

import androidx.sqlite.db.SupportSQLiteStatement

class f_2(@JvmField val statement: SupportSQLiteStatement) {
    /** bindLong */
    fun A(index: Int, value: Long) = statement.bindLong(index, value)

    /** bindNull */
    fun S(index: Int) = statement.bindNull(index)

    /** bindString */
    fun k(index: Int, value: String) = statement.bindString(index, value)

    /** bindDouble */
    fun q(index: Int, value: Double) = statement.bindDouble(index, value)

    /** executeUpdateDelete */
    fun l(): Int = statement.executeUpdateDelete()
}

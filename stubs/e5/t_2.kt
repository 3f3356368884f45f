// Stand-in for an R8-shortened name: e5.t_2 is androidx.room.RoomSQLiteQuery (final, so held).
package e5

import androidx.room.RoomSQLiteQuery

class t_2(@JvmField val query: RoomSQLiteQuery) {
    /** bindLong */
    fun A(index: Int, value: Long) = query.bindLong(index, value)

    fun release() = query.release()

    companion object {
        /** acquire(sql, argumentCount) */
        @JvmStatic
        fun c(argumentCount: Int, sql: String) = t_2(RoomSQLiteQuery.acquire(sql, argumentCount))
    }
}

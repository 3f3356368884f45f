// Stand-in for an R8-shortened name: g5.b_2 is androidx.room.util.DBUtil.
package g5

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers

object b_2 {
    /** dropFtsSyncTriggers */
    @JvmStatic
    fun a(db: k5.c_2) = dropFtsSyncTriggers(db.db)

    /** query */
    @JvmStatic
    fun b(db: RoomDatabase, query: e5.t_2, maybeCopy: Boolean): Cursor = androidx.room.util.query(db, query.query, maybeCopy, null)
}

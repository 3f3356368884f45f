// Stand-in for an R8-shortened name: g5.a_2 is androidx.room.util.CursorUtil.
package g5

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

object a_2 {
    /** getColumnIndexOrThrow */
    @JvmStatic
    fun b(cursor: Cursor, name: String) = getColumnIndexOrThrow(cursor, name)
}

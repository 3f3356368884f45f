// Stand-in for an R8-shortened name: e5.q_2 is androidx.room.Room.
package e5

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

object q_2 {
    @JvmStatic
    fun <T : RoomDatabase> a(context: Context, klass: Class<T>, name: String?): r_2.a_2<T> =
        r_2.a_2(Room.databaseBuilder(context, klass, name))
}

// Stand-in for an R8-shortened name: e5.g_2 is androidx.room.DatabaseConfiguration (a = context, b = name, c = factory).
package e5

import android.content.Context
import androidx.room.DatabaseConfiguration

class g_2(@JvmField val configuration: DatabaseConfiguration) {
    @JvmField val a: Context = configuration.context

    @JvmField val b: String? = configuration.name

    @JvmField val c = j5.c_2.c_3(configuration.sqliteOpenHelperFactory)
}

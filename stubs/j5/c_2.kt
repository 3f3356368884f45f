// Stand-in for an R8-shortened name: j5.c_2 is androidx.sqlite.db.SupportSQLiteOpenHelper (b_2 = Configuration, c_3 = Factory).
package j5

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Unlike the library interface, this holder exposes none of the helper's methods.
 */
class c_2(@JvmField val helper: SupportSQLiteOpenHelper) {
    class b_2(
        context: Context,
        name: String?,
        callback: SupportSQLiteOpenHelper.Callback,
        useNoBackupDirectory: Boolean,
        allowDataLossOnRecovery: Boolean
    ) {
        @JvmField val configuration =
            SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
    }

    class c_3(@JvmField val factory: SupportSQLiteOpenHelper.Factory) {
        /** create */
        fun a(configuration: b_2) = c_2(factory.create(configuration.configuration))
    }
}

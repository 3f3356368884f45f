// Stand-in for an R8-shortened name: e5.s_2 is androidx.room.RoomOpenHelper (a_2 = Delegate, b_2 = ValidationResult).
package e5

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

class s_2(config: g_2, delegate: a_2, identityHash: String, legacyHash: String) :
    RoomOpenHelper(config.configuration, delegate, identityHash, legacyHash) {

    abstract class a_2(version: Int) : RoomOpenHelper.Delegate(version) {
        /** createAllTables */
        abstract fun a(db: k5.c_2)

        /** dropAllTables */
        abstract fun b(db: k5.c_2)

        /** onCreate */
        abstract fun c(db: k5.c_2)

        /** onOpen */
        abstract fun d(db: k5.c_2)

        /** onPostMigrate */
        abstract fun e()

        /** onPreMigrate */
        abstract fun f(db: k5.c_2)

        /** onValidateSchema */
        abstract fun g(db: k5.c_2): b_2

        final override fun createAllTables(db: SupportSQLiteDatabase) = a(k5.c_2(db))

        final override fun dropAllTables(db: SupportSQLiteDatabase) = b(k5.c_2(db))

        final override fun onCreate(db: SupportSQLiteDatabase) = c(k5.c_2(db))

        final override fun onOpen(db: SupportSQLiteDatabase) = d(k5.c_2(db))

        /**
         * The database Room passes to onPostMigrate is dropped, so e() gets none.
         */
        final override fun onPostMigrate(db: SupportSQLiteDatabase) = e()

        final override fun onPreMigrate(db: SupportSQLiteDatabase) = f(k5.c_2(db))

        final override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult = g(k5.c_2(db))
    }

    class b_2(isValid: Boolean, expectedFoundMsg: String?) : RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg)
}

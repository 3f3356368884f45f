// Stand-in for an R8-shortened name: e5.r_2 is androidx.room.RoomDatabase; the short overrides map onto the real ones.
package e5

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.concurrent.Executor

@Suppress("UNCHECKED_CAST")
abstract class r_2 : RoomDatabase() {
    /** createOpenHelper */
    abstract fun e(config: g_2): j5.c_2

    /** createInvalidationTracker */
    abstract fun d(): InvalidationTracker

    /** getAutoMigrations */
    abstract fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*>

    /** getRequiredAutoMigrationSpecs */
    abstract fun h(): Set<*>

    /** getRequiredTypeConverters */
    abstract fun i(): Map<Class<*>, List<Class<*>>>

    final override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = e(g_2(config)).helper

    final override fun createInvalidationTracker(): InvalidationTracker = d()

    final override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = f(LinkedHashMap(autoMigrationSpecs)) as List<Migration>

    final override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        h() as Set<Class<out AutoMigrationSpec>>

    final override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = i()

    /** The generated copy has no clearAllTables: empties every table but Room's own. */
    override fun clearAllTables() {
        // Unlike the clearAllTables that Room generates, this one finds the tables at run time
        // from sqlite_master, and it runs no WAL checkpoint or VACUUM after the transaction.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        val tables = ArrayList<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN " +
            "('room_master_table', 'android_metadata', 'sqlite_sequence')").use {
            while (it.moveToNext()) tables.add(it.getString(0))
        }
        beginTransaction()
        try {
            for (table in tables) db.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /** mDatabase */
    var a: k5.c_2?
        get() = mDatabase?.let { k5.c_2(it) }
        set(value) {
            mDatabase = value?.db
        }

    /** mCallbacks */
    val g: List<b_2>?
        get() = mCallbacks?.map { b_2(it) }

    fun b() = assertNotSuspendingTransaction()

    fun c() = beginTransaction()

    fun j() = endTransaction()

    fun o() = setTransactionSuccessful()

    fun k(db: k5.c_2) = internalInitInvalidationTracker(db.db)

    /** RoomDatabase.Builder */
    class a_2<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {
        /** queryExecutor (setQueryExecutor) */
        var g: Executor? = null
            set(value) {
                field = value
                // A null executor is not passed on, so an executor set earlier stays on the
                // builder.
                if (value != null) builder.setQueryExecutor(value)
            }

        fun a(vararg migrations: Migration): a_2<T> {
            builder.addMigrations(*migrations)
            return this
        }

        fun b(): T = builder.build()
    }

    /** RoomDatabase.Callback */
    class b_2(private val callback: RoomDatabase.Callback) {
        fun a(db: k5.c_2) = callback.onOpen(db.db)
    }
}

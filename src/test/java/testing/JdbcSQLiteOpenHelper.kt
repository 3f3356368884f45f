package testing

import android.database.Cursor
import android.database.MatrixCursor
import android.os.CancellationSignal
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import java.sql.Connection
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no SQLite runtime for linux-aarch64, so the database tests put Room's default
 * open helper factory onto SQLite through sqlite-jdbc: what Room calls of SupportSQLiteDatabase.
 */
@Implements(value = FrameworkSQLiteOpenHelperFactory::class, isInAndroidSdk = false)
class ShadowFrameworkSQLiteOpenHelperFactory {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper = JdbcSQLiteOpenHelper(configuration)
}

fun connect(path: String): Connection = org.sqlite.JDBC().connect("jdbc:sqlite:$path", java.util.Properties())

class JdbcSQLiteOpenHelper(private val configuration: SupportSQLiteOpenHelper.Configuration) : SupportSQLiteOpenHelper {
    private var database: JdbcSQLiteDatabase? = null

    override val databaseName get() = configuration.name

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {}

    override val readableDatabase get() = writableDatabase

    override val writableDatabase: SupportSQLiteDatabase
        @Synchronized get() = database ?: open().also { database = it }

    @Synchronized
    override fun close() {
        database?.close()
        database = null
    }

    private fun open(): JdbcSQLiteDatabase {
        val file = configuration.context.getDatabasePath(configuration.name!!).apply { parentFile!!.mkdirs() }
        val db = JdbcSQLiteDatabase(connect(file.path), file.path)
        val callback = configuration.callback
        callback.onConfigure(db)
        val version = db.version
        if (version != callback.version) {
            db.beginTransaction()
            try {
                when {
                    version == 0 -> callback.onCreate(db)
                    version < callback.version -> callback.onUpgrade(db, version, callback.version)
                    else -> callback.onDowngrade(db, version, callback.version)
                }
                db.version = callback.version
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        callback.onOpen(db)
        return db
    }
}

/** One connection; a thread holds the lock for the whole of its transaction, as Android's pool does. */
class JdbcSQLiteDatabase(private val connection: Connection, override val path: String) : SupportSQLiteDatabase {
    private val lock = ReentrantLock()
    private val successful = ArrayList<Boolean>()

    override fun compileStatement(sql: String): SupportSQLiteStatement = Statement(sql)

    override fun beginTransaction() {
        lock.lock()
        if (successful.isEmpty()) connection.autoCommit = false
        successful.add(false)
    }

    override fun beginTransactionNonExclusive() = beginTransaction()

    override fun beginTransactionWithListener(transactionListener: android.database.sqlite.SQLiteTransactionListener) =
        throw UnsupportedOperationException()

    override fun beginTransactionWithListenerNonExclusive(transactionListener: android.database.sqlite.SQLiteTransactionListener) =
        throw UnsupportedOperationException()

    override fun setTransactionSuccessful() {
        successful[successful.size - 1] = true
    }

    override fun endTransaction() {
        try {
            val ok = successful.removeAt(successful.size - 1)
            if (!ok && successful.isNotEmpty()) successful[0] = false
            if (successful.isEmpty()) {
                if (ok) connection.commit() else connection.rollback()
                connection.autoCommit = true
            }
        } finally {
            lock.unlock()
        }
    }

    override fun inTransaction() = lock.isHeldByCurrentThread && successful.isNotEmpty()

    override val isDbLockedByCurrentThread get() = lock.isHeldByCurrentThread

    override fun yieldIfContendedSafely() = false

    override fun yieldIfContendedSafely(sleepAfterYieldDelayMillis: Long) = false

    override var version: Int
        get() = query("PRAGMA user_version").use { it.moveToFirst(); it.getInt(0) }
        set(value) = execSQL("PRAGMA user_version = $value")

    override val maximumSize get() = Long.MAX_VALUE

    override fun setMaximumSize(numBytes: Long) = Long.MAX_VALUE

    override var pageSize: Long
        get() = 4096
        set(_) {}

    override fun query(query: String): Cursor = query(SimpleSQLiteQuery(query))

    override fun query(query: String, bindArgs: Array<out Any?>): Cursor = query(SimpleSQLiteQuery(query, bindArgs))

    override fun query(query: SupportSQLiteQuery): Cursor = lock.withLock {
        val statement = Statement(query.sql).also { query.bindTo(it) }
        statement.prepare().use { prepared ->
            if (!prepared.execute()) return MatrixCursor(arrayOf<String>())
            prepared.resultSet.use { rows ->
                val columns = Array(rows.metaData.columnCount) { rows.metaData.getColumnLabel(it + 1) }
                val cursor = MatrixCursor(columns)
                while (rows.next()) cursor.addRow(Array<Any?>(columns.size) { rows.getObject(it + 1) })
                cursor
            }
        }
    }

    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?) = query(query)

    override fun insert(table: String, conflictAlgorithm: Int, values: android.content.ContentValues): Long =
        throw UnsupportedOperationException()

    override fun delete(table: String, whereClause: String?, whereArgs: Array<out Any?>?): Int = throw UnsupportedOperationException()

    override fun update(
        table: String, conflictAlgorithm: Int, values: android.content.ContentValues, whereClause: String?, whereArgs: Array<out Any?>?
    ): Int = throw UnsupportedOperationException()

    override fun execSQL(sql: String) = execSQL(sql, arrayOf())

    override fun execSQL(sql: String, bindArgs: Array<out Any?>) {
        compileStatement(sql).also { SimpleSQLiteQuery.bind(it, bindArgs) }.execute()
    }

    override val isReadOnly get() = false

    override val isOpen get() = !connection.isClosed

    override fun needUpgrade(newVersion: Int) = newVersion > version

    override fun setLocale(locale: java.util.Locale) {}

    override fun setMaxSqlCacheSize(cacheSize: Int) {}

    override fun setForeignKeyConstraintsEnabled(enabled: Boolean) = execSQL("PRAGMA foreign_keys = " + if (enabled) 1 else 0)

    override fun enableWriteAheadLogging() = false

    override fun disableWriteAheadLogging() {}

    override val isWriteAheadLoggingEnabled get() = false

    override val attachedDbs: List<android.util.Pair<String, String>>? get() = null

    override val isDatabaseIntegrityOk get() = true

    override fun close() = connection.close()

    private inner class Statement(private val sql: String) : SupportSQLiteStatement, SupportSQLiteProgram {
        private val arguments = HashMap<Int, Any?>()

        fun prepare() = connection.prepareStatement(sql).apply { arguments.forEach { (i, value) -> setObject(i, value) } }

        override fun execute() {
            lock.withLock { prepare().use { it.execute() } }
        }

        override fun executeUpdateDelete() = lock.withLock { prepare().use { it.executeUpdate() } }

        override fun executeInsert() = lock.withLock {
            prepare().use { it.executeUpdate() }
            connection.createStatement().use { it.executeQuery("SELECT last_insert_rowid()").use { r -> r.next(); r.getLong(1) } }
        }

        override fun simpleQueryForLong() = lock.withLock { prepare().use { it.executeQuery().use { r -> r.next(); r.getLong(1) } } }

        override fun simpleQueryForString(): String? = lock.withLock { prepare().use { it.executeQuery().use { r -> r.next(); r.getString(1) } } }

        override fun bindNull(index: Int) = arguments.set(index, null)

        override fun bindLong(index: Int, value: Long) = arguments.set(index, value)

        override fun bindDouble(index: Int, value: Double) = arguments.set(index, value)

        override fun bindString(index: Int, value: String) = arguments.set(index, value)

        override fun bindBlob(index: Int, value: ByteArray) = arguments.set(index, value)

        override fun clearBindings() = arguments.clear()

        override fun close() {}
    }
}

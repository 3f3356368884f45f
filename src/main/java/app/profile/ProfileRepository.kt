/*
 * Reads a stored Profile by id through PrivateDatabase.profileDao and rethrows
 * SQLiteCantOpenDatabaseException as IOException.
 */
package app.profile

import android.database.sqlite.SQLiteCantOpenDatabaseException
import java.io.IOException
import java.io.Serializable
import java.sql.SQLException
import app.logging.ErrorLogger
import ru.evsania.shadowsocks.db.PrivateDatabase

object ProfileRepository {

    @Throws(IOException::class)
    fun loadProfile(id: Long): Profile? {
        return try {
            val dao = PrivateDatabase.profileDao.getById(id)
            dao
        } catch (e: SQLiteCantOpenDatabaseException) {
            throw IOException(e)
        } catch (e: SQLException) {
            // A java.sql.SQLException is logged through ErrorLogger, and the caller gets null
            // instead of an exception.
            val ex = e
            ErrorLogger.log(ex, true)
            null
        }
    }

    data class ExpandedProfile(val main: Profile, val udpFallback: Profile?) : Serializable
}

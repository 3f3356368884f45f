package database

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.evsania.database_module.AppDatabase

/**
 * Gives the version of the app's database, once Room has opened and migrated it; [noDatabase]
 * while the app has made no database yet.
 */
class DatabaseIdLoader(
    private val noDatabase: Int,
    private val context: Context,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {
        if (!context.getDatabasePath("database.db").exists()) {
            return noDatabase
        }
        return AppDatabase.getDatabase(context).openHelper.readableDatabase.version
    }
}

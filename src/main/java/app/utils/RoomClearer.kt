/*
 * Wipes the local tables behind six repositories and reports whether the wipe worked. clearRoom
 * builds each repository around a DAO from AppDatabase.getDatabase(context) and calls removeAll on
 * each in turn. It then reads five of them back with getAll and returns false at the first one
 * that is not empty. Any exception is logged through ErrorLogger and becomes false, so a caller
 * gets true only after every delete and every read-back check has finished.
 */
package app.utils

import android.content.Context
import app.database.repo.ChatRepoAccess
import app.database.repo.LastUsedRepo
import app.database.repo.PaymentRepoWrapper
import app.database.repo.RepoWrapper
import app.database.repo.SubscriptionRepoAccess
import app.database.repo.UserServersRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.evsania.database_module.AppDatabase
import app.logging.ErrorLogger

object RoomClearer {
    suspend fun clearRoom(context: Context): Boolean {
        try {
            // Создаем репозитории напрямую
            val userServersRepo = UserServersRepo(AppDatabase.getDatabase(context).getSessionDao())
            val repoWrapper = RepoWrapper(AppDatabase.getDatabase(context).getCacheDao())
            val chatRepo = ChatRepoAccess(AppDatabase.getDatabase(context).getRouteDao())
            val subscriptionRepo = SubscriptionRepoAccess(AppDatabase.getDatabase(context).getStockDao())
            val paymentRepo = PaymentRepoWrapper(AppDatabase.getDatabase(context).getNotificationDao())
            val lastUsedRepo = LastUsedRepo(AppDatabase.getDatabase(context).getLogDao())

            // Очищаем все таблицы
            withContext(Dispatchers.IO) { userServersRepo.removeAll() }
            withContext(Dispatchers.IO) { repoWrapper.removeAll() }
            withContext(Dispatchers.IO) { chatRepo.removeAll() }
            // This delete is not wrapped in withContext(Dispatchers.IO) like the others, so it
            // runs on whatever dispatcher called clearRoom.
            subscriptionRepo.removeAll()
            withContext(Dispatchers.IO) { paymentRepo.removeAll() }
            withContext(Dispatchers.IO) { lastUsedRepo.removeAll() }

            // Проверяем, что таблицы пустые
            val userServers = withContext(Dispatchers.IO) { userServersRepo.getAll() }
            if (userServers.isNotEmpty()) return false

            val notifications = withContext(Dispatchers.IO) { repoWrapper.getAll() }
            if (notifications.isNotEmpty()) return false

            val chats = withContext(Dispatchers.IO) { chatRepo.getAll() }
            if (chats.isNotEmpty()) return false

            val subscriptions = withContext(Dispatchers.IO) { subscriptionRepo.getAll() }
            if (subscriptions.isNotEmpty()) return false

            val payments = withContext(Dispatchers.IO) { paymentRepo.getAll() }
            if (payments.isNotEmpty()) return false

            // lastUsedRepo is not read back, so true rests only on the five checks above.
            return true
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
            return false
        }
    }
}

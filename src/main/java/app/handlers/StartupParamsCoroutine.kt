package app.handlers

import app.logging.Loggable.LogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityMain

/**
 * Opens the notification whose ID is given in the "push_url" extra of the launch intent, if any
 */
suspend fun CoroutineScope.startupParamsCoroutine(main: ActivityMain) {
    val intentValue = main.intent.getStringExtra("push_url") ?: ""
    // "notifications/42" splits into key "notifications" and id "42". A missing extra gives a
    // blank key and returns below.
    val keyValueArray =
        intentValue.split("/")
    
    val key = keyValueArray.getOrNull(0) ?: ""
    val origId = keyValueArray.getOrNull(1) ?: ""
    
    LogHelper.log(main, "MessageService", "key is [$key], {$intentValue}")
    
    if (key.isBlank()) return
    
    // Keys other than "notifications" are ignored.
    when (key) {
        // open specific notification details
        "notifications" -> {
            
            LogHelper.log(main, "MessageService", "orig id is [$origId]")
            
            // A missing or non-numeric id becomes -1 and is rejected, while 0 is accepted.
            val id = origId.toLongOrNull() ?: -1L
            LogHelper.log(main, "MessageService", "id is [$id]")
            if (id < 0) { return }
            
            // The activity is opened on the main thread whatever dispatcher this coroutine runs
            // on.
            withContext(Dispatchers.Main) {
                
                main.openNotificationListActivity(id)
                
            }
            
        }
    }
}

/** startupParamsCoroutine as ActivityMain's onCreate step (ActivityMainOnCreateSix) calls it. */
suspend fun CoroutineScope.StartupParamsCoroutine(main: ActivityMain) = startupParamsCoroutine(main)

/*
 * Starts the loads that run on each resume. It connects the service in a new IO scope, starts
 * loading user data, waits for the initial data coroutine, and only then starts the unread chat
 * count, notification and FAQ loads.
 */
package ru.nortebex.app.activities

import androidx.lifecycle.viewModelScope
import app.handlers.InitialDataCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.connection.Connection
import ru.nortebex.app.models.ChatModel
import ru.nortebex.app.models.FaqModels
import ru.nortebex.app.models.MainActModel
import ru.nortebex.app.models.NotificationsModel

suspend fun CoroutineScope.ActivityMainOnCreateLifecycle(main: ActivityMain) {
    // This scope is not tied to the lifecycle, so leaving RESUMED does not cancel the connect.
    CoroutineScope(Dispatchers.IO).launch {
        Connection.connectService(main)
    }

    val userData = (main.mainViewModel.value as MainActModel)
    userData.viewModelScope.launch(Dispatchers.IO) {
        userData.loadUserData()
    }

    // withContext suspends here, so the chat, notification and FAQ loads start only after
    // InitialDataCoroutine returns.
    withContext(Dispatchers.IO) {
        InitialDataCoroutine(main)(this)
    }

    val chatModel = (main.chatViewModel.value as ChatModel)
    chatModel.viewModelScope.launch(Dispatchers.IO) {
        chatModel.loadChatUnreadMessagesCount()
    }
    (main.notificationsViewModel.value as NotificationsModel).reloadNotifications()
    val faqModels = (main.faqViewModel.value as FaqModels)
    faqModels.viewModelScope.launch(Dispatchers.IO) {
        faqModels.loadFaqItems()
    }
}

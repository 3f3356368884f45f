/*
 * ViewModel for the chat screens that keeps the local message store in step with the server and
 * sends text, alone or with picked files. A sync asks the server for its last-modified stamp and
 * compares it with the saved one. Only a changed stamp triggers a full fetch, which is written to
 * the database on IO before the list is reloaded from it. messagesLoading keeps syncs from
 * overlapping and mirrors its value into listLoading. Every text send ends with a new sync.
 */
package ru.nortebex.app.models

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.repo.ChatRepoAccess
import app.database.repo.FaqRepoAccess
import app.model.ChatMessage
import app.model.FaqItem
import app.models.coroutines.BaseViewModel
import app.models.coroutines.ChatMessagesDbLoader
import app.models.coroutines.ObtainFileCoroutine
import app.models.coroutines.SendFilesJob
import app.utils.SettingUtils
import app.vpn.FileDataToSend
import app.vpn.SafeListLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.logging.ErrorLogger
import android.content.Context
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.StorageUtils

class ChatModel(
    internal val api: ApiModule,
    val config: StorageUtils,
    internal val messageRepo: ChatRepoAccess,
    internal val session: SettingUtils,
    private val dispatcher: FaqRepoAccess
) : BaseViewModel() {

    /**
     * Gives the constructor's dispatcher parameter under the name faqRepo.
     */
    internal val faqRepo: FaqRepoAccess get() = dispatcher
    internal val loadingLiveData: MutableLiveData<Boolean> get() = loading

    var pending = false
    /**
     * The setter uses postValue, so it can run off the main thread, and observers get the change
     * later.
     */
    var messagesLoading = false
        set(value) { field = value; listLoading.postValue(value) }
    /** [messagesLoading] as ActivityChatNew observes it (the list spinner). */
    val listLoading = MutableLiveData(false)
    /** The picked files not sent yet, as ActivityChatNew shows them above the input. */
    val attachments = SafeListLiveData<Uri>()
    /** The text being sent, shown at the bottom of the list until the send ends. */
    val pendingMessages = SafeListLiveData<Any>()
    val messagesState = SafeListLiveData<FaqItem>()
    val chatItemsState = SafeListLiveData<ChatMessage>()
    val unreadCount = MutableLiveData<Int>(0)
    val sendingState = MutableLiveData<Boolean>(false)
    /**
     * Holds the files prepared for sending; removeAttachment drops entries from it by file name.
     */
    val messages = SafeListLiveData<FileDataToSend>()

    init {
        // Without auth, nothing loads until loadMessages is called again.
        if (session.readSettings().hasAuth()) {
            loadMessages()
        }
    }

    fun loadMessages() {
        viewModelScope.launch {
            // The flag is read and then set at the first step, before any suspension, so a call
            // made while a sync runs returns here.
            if (!session.readSettings().hasAuth() || messagesLoading)
                return@launch
            // Stored messages are shown at once, while the server is still being asked.
            viewModelScope.launch(Dispatchers.IO) {
                ChatMessagesDbLoader(this@ChatModel).load()
            }
            messagesLoading = true
            api.getMessagesLastModify().onEach {
                if (it.isSuccess()) {
                    // A null stamp counts as blank and ends the sync.
                    val date = it.data as String? ?: ""
                    if (date.isBlank()) {
                        messagesLoading = false
                        log("Exit, reason date is blank")
                        return@onEach
                    }
                    // Nothing changed on the server since the last sync
                    if (date == session.readSettings().lastModifyMessages) {
                        messagesLoading = false
                        log("Exit, reason date is compare")
                        return@onEach
                    }
                    log("Loading items")
                    api.getMessages(
                        null,
                        null
                    ).onEach {
                        messagesLoading = false
                        val list = it.data as List<ChatMessage>? ?: emptyList()
                        // The saved stamp makes the next sync stop at the compare step unless the
                        // server stamp changes.
                        session.applySettings {
                            lastModifyMessages = date
                        }
                        // withContext waits for the insert to finish, so the reload below reads
                        // the new rows.
                        withContext(Dispatchers.IO){
                            app.database.repo.ChatInsertBlock(messageRepo, list.map {
                                it.toChatMessageInfo()
                            }).execute()
                        }
                        viewModelScope.launch(Dispatchers.IO) {
                            ChatMessagesDbLoader(this@ChatModel).load()
                        }
                    }.catch {
                        ErrorLogger.log(it, true)
                        messagesLoading = false
                    }.collect()
                } else {
                    // A failed stamp response only clears the flag, and nothing is fetched.
                    messagesLoading = false
                }
            }.catch {
                // Clearing the flag on an error matters: if it stayed true, every later
                // loadMessages would return early.
                ErrorLogger.log(it, true)
                messagesLoading = false
            }.collect()
        }
    }

    fun sendAttachments(acn: Context, list: List<Uri?>?, fastServer: Boolean) {
        // A null or empty list does nothing, and null entries are dropped.
        if (!list.isNullOrEmpty()) {
            val pens = list.mapNotNull { it }
            viewModelScope.launch {
                        ObtainFileCoroutine(pens, this@ChatModel, acn, fastServer)
            }
        }
    }

    fun sendMessage(message: String, onResult: (Boolean) -> Unit) {
        if (!session.readSettings().hasAuth()) return
        loading.postValue(true)
        viewModelScope.launch {
            api.sendMessage(message).onEach {
                loading.value = false
                // The callback gets the success flag, and a resync follows either way.
                onResult.invoke(it.isSuccess())
                loadMessages()
            }.catch {
                ErrorLogger.log(it, true)
                loading.value = false
            }.collect()
        }
    }

    /**
     * ActivityMain's start-up sync of the chat: no endpoint gives an unread count, so this brings
     * the stored messages up to date ([loadMessages]); [unreadCount] keeps its value.
     */
    fun loadChatUnreadMessagesCount() = loadMessages()

    /** ActivityChatNew's pickers: the picked files join [attachments] and are read for sending. */
    fun addAttachments(context: Context, list: List<Uri?>?, isImage: Boolean) {
        // For example, attachments [a] plus the picked list [b, null] become [a, b], and that
        // whole list, a included, goes to sendAttachments with isImage passed as fastServer.
        attachments.value = attachments.value + list.orEmpty().filterNotNull()
        sendAttachments(context, attachments.value, isImage)
    }

    /**
     * enableScroll is passed on as isImage.
     */
    fun onItemsSelected(context: Context, list: List<Uri?>?, enableScroll: Boolean) =
        addAttachments(context, list, enableScroll)

    fun removeAttachment(uri: Uri) {
        attachments.value = attachments.value - uri
        viewModelScope.launch {
            // Every prepared file whose name matches is removed, not just the first one.
            val name = config.getFileName(uri, "")
            messages.value = messages.value.filter { it.getFileName() != name }
        }
    }

    /** A text alone goes through [sendMessage]; with attachments the files go with it (SendFilesJob). */
    fun sendMessage(message: String, files: List<Uri>) {
        // The pending list is replaced, not added to, so only the latest text shows.
        pendingMessages.value = listOf(message)
        // The pending text clears whatever the result, but attachments clear only on success, so
        // after a failure they can be sent again.
        val done: (Boolean) -> Unit = {
            pendingMessages.postValue(emptyList())
            if (it) attachments.postValue(emptyList())
        }
        if (files.isEmpty()) sendMessage(message, done)
        else viewModelScope.launch { SendFilesJob(this@ChatModel, message, done)() }
    }
}

/*
 * Writes diagnostic records to two Firebase Realtime Database nodes and reads one of them back.
 * The single instance from getInstance holds references to clients_android and theory_block.
 * putTheoryItem and sendData each launch an IO coroutine that checks the local
 * FirebaseLogsDaoHolder log for the pair, records it, then stores a map under a random UUID child.
 * getDataList turns one read of clients_android into ErrorInfo objects through toSubscriptionInfo.
 */
package ru.evsania.api_module.utils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import diagnostics.ErrorTypeInfo
import app.vpn.ErrorInfo
import app.dto.RoomFirebaseLogInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import listener.TaskFailureListener
import app.logging.Loggable
import app.model.UserSubscriptionInfo
import app.connection.Connection
import app.logging.ErrorLogger
import app.database.repo.FirebaseLogsDaoHolder
import ru.evsania.api_module.utils.DateTimeUtils.formatTimestamp
import java.util.Date
import java.util.UUID

class FirebaseDatabaseUtils private constructor() : Loggable {

    /**
     * Both stay null if init fails; putTheoryItem and sendData then return early and getDataList
     * emits an empty list.
     */
    private var clientsRef: DatabaseReference? = null
    private var theoryRef: DatabaseReference? = null

    init {
        try {
            val firebase = FirebaseDatabase.getInstance()
            clientsRef = firebase.getReference("clients_android")
            theoryRef = firebase.getReference("theory_block")
        } catch (e1: Exception) {
            ErrorLogger.log(e1, true)
        }
    }

    // Reads an ErrorInfo either directly or from a non-empty map value
    private fun DataSnapshot.toSubscriptionInfo(): ErrorInfo? {
        val value = this.value

        if (value == null) return null

        if (value is ErrorInfo)
            return value

        val map = value as? Map<String, Any> ?: return null

        if (map.isEmpty())
            return null

        // Missing keys fall back to 0 and empty text. The keys match what sendData writes, with
        // errorType stored as a Long so this cast reads it back.
        val subscriptionId = map.getOrDefault("subscriptionId", 0L) as Long
        val errorType = map.getOrDefault("errorType", 0L) as Long
        val dateCreate = map.getOrDefault("dateCreate", "") as String

        return ErrorInfo(subscriptionId, errorType, dateCreate)
    }

    // 120 is the error type reported as SSL_HAND_ERROR
    fun pushSslHandError(userId: Long) {
        putTheoryItem(120, userId)
    }

    /**
     * Only error type 120 yields a description, so any other type returns with no local or remote
     * write. A (userId, errorType) pair already in the local log is skipped.
     */
    fun putTheoryItem(errorType: Int, userId: Long) {
        if (null == true) return

        val theoryReference = theoryRef ?: return

        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val dao = FirebaseLogsDaoHolder.instance
            val existingData = dao?.getEventById(userId, errorType)
            val description =
                if (errorType == 120) "SSL_HAND_ERROR ${Connection.details}" else ""

            if (description.isNullOrBlank())
                return@launch

            if (existingData != null) {
                log(tag, "Theory $userId $errorType ($description) already exists")
                return@launch
            }

            // The timestamp text comes from the pattern dd-MM-yyyy HH:mm:ss applied to the current
            // time.
            val date = String.format("%s-%s-%s %s:%s:%s", "dd", "MM", "yyyy", "HH", "mm", "ss").formatTimestamp(Date().time)
            val time = "$date $description"
            val item: Map<String, Any> = mapOf(
                Pair("userId", userId),
                Pair("time", time)
            )

            // The local entry is saved before the remote write, so a later call with the same pair
            // is skipped even if setValue fails.
            FirebaseLogsDaoHolder.instance?.insert(RoomFirebaseLogInfo(userId, errorType))

            val uuid = UUID.randomUUID().toString()
            theoryReference.child(uuid).setValue(item)
                .addOnSuccessListener {
                    log(tag, "Success pushed theory [$uuid]")
                }.addOnFailureListener(PutTheoryFailureListener(this@FirebaseDatabaseUtils, uuid))
        }
    }

    /**
     * Follows the same check, record and push sequence as putTheoryItem, keyed by subscription id
     * and the error type's code, without the type 120 restriction.
     */
    fun sendData(userSubscriptionInfo: UserSubscriptionInfo, errorType: ErrorTypeInfo) {
        if (null == true) return

        val clientsReference = clientsRef ?: return
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val subId = userSubscriptionInfo.id.toLong()

            val dao = FirebaseLogsDaoHolder.instance
            val existingData = dao?.getEventById(subId, errorType.errorType)

            if (existingData != null) {
                log(tag, "$subId, ${errorType.errorType} is exists")
                return@launch
            }

            val date = String.format("%s-%s-%s %s:%s:%s", "dd", "MM", "yyyy", "HH", "mm", "ss").formatTimestamp(Date().time)

            val item: HashMap<String, Any> = hashMapOf(
                Pair("subscriptionId", subId),
                Pair("errorType", errorType.errorType.toLong()),
                Pair("dateCreate", date)
            )

            FirebaseLogsDaoHolder.instance?.insert(RoomFirebaseLogInfo(subId, errorType.errorType))

            val uuid = UUID.randomUUID().toString()
            clientsReference.child(uuid).setValue(item)
                .addOnSuccessListener {
                    log(tag, "Success pushed [$uuid]")
                }.addOnFailureListener(TaskFailureListener())
        }
    }

    /**
     * Reads the clients node once and emits a single list, setting each element's id to its child
     * key. A child that throws is logged and skipped, and a failed read closes the flow with the
     * error. Otherwise the flow stays open until the collector cancels.
     */
    fun getDataList(): Flow<List<ErrorInfo>> = callbackFlow {
        val infoReference = clientsRef ?: run {
            trySend(emptyList())
            close()
            return@callbackFlow
        }

        val task = infoReference.get()

        task.addOnSuccessListener { snapshot: DataSnapshot ->
            val list: MutableList<ErrorInfo> = ArrayList()
            for (child in snapshot.children) {
                try {
                    val element = child.toSubscriptionInfo() ?: continue
                    element.id = child.key ?: "Invalid Key"
                    list.add(element)
                } catch (e1: Exception) {
                    ErrorLogger.log(e1, true)
                }
            }
            trySend(list)
        }.addOnFailureListener { close(it) }

        // No listener was registered, so nothing needs detaching when the flow closes.
        awaitClose { }
    }

    override fun onError(e1: Throwable) {
        super.onError(e1)
    }

    companion object {

        @Volatile
        private var instance: FirebaseDatabaseUtils? = null

        @JvmStatic
        fun getInstance(): FirebaseDatabaseUtils {
            var result = instance
            if (result == null) {
                synchronized(this) {
                    result = instance ?: FirebaseDatabaseUtils().also { instance = it }
                }
            }
            return result!!
        }
    }
}

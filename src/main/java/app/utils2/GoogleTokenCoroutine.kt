package app.utils2

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import he.a
import he.b
import he.h
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal object GoogleTokenCoroutine {
    suspend fun ProducerScope<Pair<String, Boolean>>.getGoogleToken(senderId: String) {
        val firebaseMessagingId = FirebaseMessaging.getInstance()
        // Берём задачу получения токена из iid, иначе запускаем её на исполнителе FirebaseMessaging
        val iid = firebaseMessagingId.b
        // Both branches yield a Task<String>, so the same listeners attach either way.
        val token = if (iid != null) iid.a()
        else {
            val source = TaskCompletionSource<String>()
            firebaseMessagingId.h.execute(he.q_2(firebaseMessagingId, source))
            source.task
        }

        // Регистрируем слушатель получения токена
        token.addOnSuccessListener(TokenSuccessFunction(senderId, this))
            .addOnFailureListener(TokenFailureListener(senderId, this))
        // Ждём закрытия канала
        awaitClose(TokenWaitCancelHandler)
    }

    /**
     * Слушатель успешного получения токена Google Play Services
     */
    private class TokenSuccessFunction(
        private val senderId: String,
        private val p: ProducerScope<Pair<String, Boolean>>
    ) : Function1<String?, Unit> {
        override fun invoke(token: String?) {
            // A null token falls back to senderId.
            val token = token ?: senderId
            p.trySend(Pair(token, true))
        }
    }

    /**
     * Ничего не делает при закрытии канала в [awaitClose]
     */
    private object TokenWaitCancelHandler : Function0<Unit> {
        override fun invoke() = Unit
    }
}

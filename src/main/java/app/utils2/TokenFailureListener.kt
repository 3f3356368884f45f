package app.utils2

import app.logging.ErrorLogger
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * Обработчик проваленной операции получения токена Google Play Services
 */
class TokenFailureListener(
    private val senderId: String,
    private val continuation: ProducerScope<Pair<String, Boolean>>
) : OnFailureListener {
    /**
     * Провалена операция получения токена
     */
    override fun onFailure(it: Exception) {
        // Пишем лог
        ErrorLogger.log(it, true)
        // Передаём значение по умолчанию
        continuation.trySend(Pair(senderId, true))
    }
}

package app.utils2

import app.auth.AuthUtils
import app.logging.ErrorLogger
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityMain
import tc.j

/**
 * Сервис работы с уведомлениями
 *  - управление [FirebaseMessaging]
 */
class PushUtils(val authUtils: AuthUtils) {
    /**
     * Reuses FallbackPushService.instance when set, otherwise creates one and stores it there.
     */
    private val tokenStore: FallbackPushService = FallbackPushService.instance ?: synchronized(FallbackPushService) {
        FallbackPushService.instance ?: FallbackPushService().also { FallbackPushService.instance = it }
    }
    /** The push service used without Play services (PushNotifier's name for it). */
    val fallbackPush: FallbackPushService get() = tokenStore

    /** subscribe as the resume sync names it: the "notifications" topic. */
    suspend fun subscribeNotifications(activity: ActivityMain?) = subscribe(activity)

    suspend fun subscribe(activity: ActivityMain?) {
        try {
            withContext(Dispatchers.IO) {
                // Подписка на тему возможна только через Firebase
                if (authUtils.isGoogleServicesAvailable(activity)) {
                    try {
                        val id = FirebaseMessaging.getInstance()
                        val tokenResult = tc.x0_2("notifications")
                        id.j.onSuccessTask(tokenResult)
                                .addOnSuccessListener(VoidResultHandler())
                                .addOnFailureListener(ViewFlagsUtils())
                    } catch (e: Exception) {
                        ErrorLogger.log(e, true)
                    }
                }
            }
        } catch (e: Exception) {
            // This outer catch covers the availability check and the dispatcher switch.
            ErrorLogger.log(e, true)
        }
    }
    companion object Factory {
        @Volatile private var instance: PushUtils? = null

        /** The factory as PushNotifier's callers reach it: PushNotifier.factory.getInstance(…). */
        val factory: Factory get() = this

        fun getInstance(authUtils: AuthUtils): PushUtils = invoke(authUtils)

        fun tokenFlow(pushUtils: PushUtils): Flow<Pair<String, Boolean>> = getGoogleToken(pushUtils)

        /**
         * Поток с токеном уведомлений: через Firebase, если он доступен,
         * иначе через [FallbackPushService]
         * @param pushUtils   экземпляр PushUtils
         */
        @JvmStatic
        fun getGoogleToken(pushUtils: PushUtils): Flow<Pair<String, Boolean>>
                = if (pushUtils.authUtils.isGoogleServicesAvailable(null)) {
            // Passes an empty senderId, so a null token or a failed request yields an empty string
            // paired with true.
            ru.evtatia.sdk.kassa.payments.di.module.l_2.g {
                with(GoogleTokenCoroutine) { getGoogleToken("") }
            }
        } else {
            // Without Google services the token comes from the shared FallbackPushService.
            pushUtils.tokenStore.tokenFlow()
        }
        /**
         * Возвращает единственный экземпляр [PushUtils]
         */
        @JvmStatic
        operator fun invoke(authUtils: AuthUtils): PushUtils = instance ?: synchronized(this) {
            instance ?: PushUtils(authUtils).also { instance = it }
        }
    }
}

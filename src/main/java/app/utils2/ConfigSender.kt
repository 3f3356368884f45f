/*
 * Starts a VPN from an inline configuration: it checks that the configuration text is present,
 * registers notification channels, then runs the start with the given credentials on the IO
 * dispatcher.
 */
package app.utils2

import android.text.TextUtils
import app.base.InjectComposeActivity
import app.utils.NotificationsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Запуск VPN с inline конфигурацией:
 * регистрирует каналы уведомлений и выполняет запуск в IO-потоке
 */
@Suppress("unused")
object ConfigSender {
    suspend fun sendInlineConfig(
        context: InjectComposeActivity,
        inlineConfig: String,
        username: String,
        password: String,
        pkcs12: String
    ) {
        // An empty config throws IllegalArgumentException before any channel is registered.
        require(!TextUtils.isEmpty(inlineConfig)) { "Please specify inlineConfig" }
        NotificationsUtils(context).registerChannels()
        withContext(Dispatchers.IO, VpnStartInternalCoroutine(context, password, pkcs12, inlineConfig, username))
    }
}

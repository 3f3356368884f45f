/*
 * Runs on the IO dispatcher and first stores two raw config strings from the remote config. It
 * then parses common_config with Gson and applies its range-checked values to shared retry and
 * connection settings and to the model's value holders. A missing config, a failure while storing,
 * or unparseable JSON ends the load after logging.
 */
package app.models.coroutines

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import app.device.LooperUtil
import app.device.RetrySettings
import app.model2.RemoteConfigCommon
import ru.nortebex.app.models.RemoteConfigModel
import app.connection.Connection

internal object RemoteConfigLoader {

    suspend fun load(model: RemoteConfigModel) = withContext(Dispatchers.IO) {

        val fbRemoteConfig = try {
            // With no remote config, nothing is stored or applied.
            val config = model.remoteConfig ?: return@withContext
            model.preferences.storeConfigJson(config.getString("yookassa_config"))
            model.storage.writeConfig(config.getString("api_config"))
            config
        } catch (ex: Exception) {
            ErrorLogger.catchError(ex, true)
            return@withContext
        }

        try {
            val text = fbRemoteConfig.getString("common_config")
            LooperUtil.ensureLoopers()
            val data = try {
                Gson().fromJson<RemoteConfigCommon>(text, object : TypeToken<RemoteConfigCommon>() {}.type)
            } catch (ex: Exception) {
                ErrorLogger.catchError(ex, true)
                null
            } ?: return@withContext
            val timeout = data.getCheckDeviceDel()
            // Seconds become milliseconds, so 5 gives 5000. Values outside 1..10000 keep the
            // previous delay.
            if (timeout in 1..10000) {
                RetrySettings.retryDelayMs = timeout * 1000L
            }
            val countServers = data.getRecommendServerCount()
            // The shared retry count and the model's value both change only for counts from 1 to
            // 20.
            if (countServers in 1..20) {
                RetrySettings.retryCount = countServers
                model.retryCount.value = countServers
            }

            // Copied without any check, unlike the numeric settings.
            val promoCodeConfirmWithoutCard = data.getPromoCodeConfirmWithoutCard()
            model.loading2.value = promoCodeConfirmWithoutCard

            val showButtonChangeSubscriptionNext = data.getShowButtonChangeSubscriptionNext()
            model.ready.value = showButtonChangeSubscriptionNext

            // timers

            val sec1 = data.getTimerCheckConnectionOpenVpn()
            // Timer values outside 1..1000 keep the previous setting.
            if (sec1 in 1..1000) {
                Connection.timerCheckConnectionOpenVpn = sec1
            }
            val sec2 = data.getTimerCheckConnectionSocks()
            if (sec2 in 1..1000) {
                Connection.timerCheckConnectionSocks = sec2
            }
        } catch (ex: Exception) {
            ErrorLogger.catchError(ex, true)
        }
    }
}

/*
 * Runs resume-time refresh steps for ActivityMain one after another, since each flow is fully
 * collected before the next starts. It fills the local IP if it is missing, loads the client IP
 * and resolves a device id. Then, depending on hasAuth, it either drops the notification topic and
 * registers push tokens, or subscribes to notifications and calls the device-token and
 * active-device endpoints. Errors inside each flow go to that flow's catch handler instead of
 * ending the coroutine.
 */
package app.handlers

import app.device.AppState
import app.push.ContextProvider
import app.utils.GetClientIpJob
import app.utils.LocalIpLoader
import app.utils2.DeviceIdCoroutine
import app.utils2.PushNotifier
import app.utils2.UnsubscribeNotificationsTopicCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityMain
import ru.evsania.api_module.modules.ApiModule
import ru.evtatia.sdk.kassa.payments.di.module.l_2

// Coroutine for repeating methods on resume
internal class RepeatMethodsOnResumeCoroutine(private val activity: ActivityMain) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (AppState.label.isBlank()) {
            // Fails early when deviceUtils is not initialized yet
            activity.deviceUtils
            // Once a non-blank value is stored, later resumes skip this lookup.
            AppState.label = withContext(Dispatchers.IO) { LocalIpLoader().loadLocalIp() }
        }

        val ipFlow = flow<String> { GetClientIpJob(this, activity.apiModule).run() }
        val ipLoaded = ipFlow.onEach { MainResumeUrlCoroutine().run(it) }
        val ipsLoaded = ipLoaded.catch(ResumeErrorHandler())
        ipsLoaded.collect()

        val lastDeviceId = activity.loadSettings().lastDeviceId
        val deviceIdFlow = l_2.g<String> { with(DeviceIdCoroutine) { fetchDeviceId(lastDeviceId) } }.flowOn(Dispatchers.IO)
        // A null device id becomes an empty string, and that value is sent in both branches below.
        val metricId = (l_2.n(deviceIdFlow) as String?) ?: ""

        // Settings are reloaded here and again below, so each check sees the values stored at that
        // moment.
        val settings = activity.loadSettings()
        if (!settings.hasAuth()) {
            // Unsubscribe from notifications topic
            val pushNotifier = PushNotifier.factory.getInstance(ContextProvider(activity))
            withContext(Dispatchers.IO, UnsubscribeNotificationsTopicCoroutine(pushNotifier, activity))

            val tokenFlow = PushNotifier.tokenFlow(PushNotifier.factory.getInstance(ContextProvider(activity)))
            // Each emitted push token is registered together with metricId.
            val tokenCollected = tokenFlow.onEach { registerDeviceToken(activity, metricId, it) }
            val tokenCaught = tokenCollected.catch(ResumeErrorHandler())
            tokenCaught.collect()
        } else {
            val pushNotifier = PushNotifier.factory.getInstance(ContextProvider(activity))
            pushNotifier.subscribeNotifications(activity)

            val registerFlow = activity.apiModule.removeDeviceTokenNoAuth(metricId)
            val registeredToken = registerFlow.onEach { MainStateCollector().emit(it) }
            val registeredCaught = registeredToken.catch(ResumeErrorLogger())
            registeredCaught.collect()

            val settings2 = activity.loadSettings()
            if (!settings2.authIsSuccess) {
                val deviceFlow2 = activity.apiModule.getActiveDevices()
                val deviceFlow3 = deviceFlow2.onEach { LoadInfoContinuation(activity)(it) }
                // Failures of the device request go to HandleCatchContinuation, with the flow
                // collector as its receiver.
                val deviceFlow4 = deviceFlow3.catch { HandleCatchContinuation()(this, it) }
                deviceFlow4.collect()
            }
        }
    }
}

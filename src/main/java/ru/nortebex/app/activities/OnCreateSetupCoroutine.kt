/*
 * Runs startup setup for ActivityMain. It creates the ManagerProvider instance if none exists,
 * activates YandexMetrica, and launches InitApplicationCoroutine on the lifecycle scope. It then
 * requests Russian and English language splits and records the first launch time. After a 1.5
 * second pause it persists start info on IO and may set the ready flag on the main thread.
 */
package ru.nortebex.app.activities

import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.withAppOpenTrackingEnabled
import features.InstallFailureListener
import features.InstallSuccessHandler
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import providers.ManagerProvider
import ru.nortebex.app.R
import utils.PersistStartInfoCoroutine
import utils.PreferencesStorage

class OnCreateSetupCoroutine(private val main: ActivityMain) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (ManagerProvider.instance == null) {
            synchronized(ManagerProvider) {
                ManagerProvider.instance = lf.c_2(main)
            }
        }
        try {
            val app = main.application
            try {
                // A blank stored id marks a fresh install, so the first activation is reported to
                // analytics as an update only when an id already exists.
                val noStoredId = PreferencesStorage(app).read().storedId.isBlank()
                val configBuilder = YandexMetricaConfig.newConfigBuilder(app.getString(R.string.ya_api_key))
                    .withAppVersion("2.0.13")
                    .withAppOpenTrackingEnabled(true)
                    .handleFirstActivationAsUpdate(!noStoredId)
                YandexMetrica.activate(app, configBuilder.build())
                YandexMetrica.enableActivityAutoTracking(app)
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
        main.lifecycleScope.launch { InitApplicationCoroutine(main)(this) }
        val dynamic = main.dynamicUtils
        val listener = dynamic.listener
        // The listener is registered before startInstall, so state updates from this request reach
        // it.
        dynamic.splitInstallManager.registerListener(listener)
        val request = SplitInstallRequest.newBuilder()
            .addLanguage(Locale.forLanguageTag("ru"))
            .addLanguage(Locale.forLanguageTag("en"))
            .build()
        val installTask = dynamic.splitInstallManager.startInstall(request)
        installTask.addOnSuccessListener(InstallSuccessHandler(dynamic))
            .addOnFailureListener(InstallFailureListener(dynamic))
        val settings = main.loadSettings()
        // Zero means no time has been recorded yet, so the first launch time is set once and kept
        // on later starts.
        if (settings.firstLaunchTime == 0L) {
            main.applySettings(SetFirstLaunchTime())
        }
        delay(1500)
        val result = withContext(Dispatchers.IO, PersistStartInfoCoroutine(main.persistSettingUtils))
        // For example, a count of 50 with handled false sets the flag, while a count of 49, or any
        // count with handled true, does not.
        if (result.count >= 50 && !result.handled) {
            withContext(Dispatchers.Main) { SetReadyFlagTrue()(this) }
        }
    }
}

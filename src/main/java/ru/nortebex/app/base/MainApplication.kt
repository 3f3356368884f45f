/*
 * Initialises the app process: WorkManager configuration is delegated to ShadowsocksCore, and
 * onCreate stores a FirebaseLogsDaoHolder built from the traffic DAO before launching one IO
 * coroutine. That coroutine first syncs the stored database id, then, outside the metrica process,
 * counts the run and initialises the core with ActivityMain. Each stage catches and logs its own
 * exceptions, so a failure in the first does not stop the second.
 */
package ru.nortebex.app.base

import android.content.Context
import androidx.multidex.MultiDex
import androidx.work.Configuration
import app.database.repo.FirebaseLogsDaoHolder
import app.base.HiltApplication
import database.DatabaseIdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import ru.nortebex.app.activities.ActivityMain
import ru.evsania.database_module.AppDatabase
import ru.evsania.shadowsocks.ShadowsocksCore
import app.utils.IncrementRunCountJob
import app.utils.NotificationsUtils
import app.utils.getProcessName
import app.utils.SettingUtils as SettingsRepository
import app.utils.SettingsStore

class MainApplication : HiltApplication(), Configuration.Provider {
    private val core = ShadowsocksCore

    override val workManagerConfiguration: Configuration
        get() = core.workManagerConfiguration

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        MultiDex.install(this)
        // Runs on the IO dispatcher without being awaited, so attachBaseContext returns before
        // this call finishes.
        CoroutineScope(Dispatchers.IO).launch {
            tb.a_2.c(this@MainApplication, false)
        }
    }

    override fun onCreate() {
        super.onCreate()
        a1.d_2.a = DEBUG_VERSION

        // The firebase_logs table that FirebaseDatabaseUtils checks before each report.
        FirebaseLogsDaoHolder.instance = FirebaseLogsDaoHolder(AppDatabase.getInstance(this).getTrafficDao())

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val context = applicationContext
                val databaseId = withContext(Dispatchers.IO, DatabaseIdLoader(-1, context, null))
                // Ids below 1 are ignored. A changed id clears the three server timestamps: stored
                // 3, loaded 4 resets them and saves 4; loading 4 again changes nothing.
                if (databaseId >= 1) {
                    val store = SettingsRepository(applicationContext)
                    if (databaseId != store.readSettings().lastDatabaseId) {
                        store.applySettings {
                            lastModifyAuthServers = ""
                            lastModifyAnonServers = ""
                            lastModifyMyServers = ""
                            lastDatabaseId = databaseId
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }

            try {
                var t = withContext(Dispatchers.IO) { getProcessName() }
                if (t.isBlank()) {
                    t = this@MainApplication.packageName ?: ""
                }
                // Nothing more to start in the metrica process
                if (t.contains("metrica", true)) {
                    // Returning here also skips the call and the notification channel registration
                    // that follow the try.
                    return@launch
                }

                val settingsStore = SettingsStore(this@MainApplication)
                withContext(Dispatchers.IO) { IncrementRunCountJob(this, settingsStore).run() }

                core.init(this@MainApplication, ActivityMain::class)
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
            // Sits after the try, so this call and channel registration still run when core
            // initialisation throws.
            cc.e_2.g(this@MainApplication)

            NotificationsUtils(this@MainApplication).registerChannels()
        }
    }

    private companion object {
        const val DEBUG_VERSION = "2.0.13"
    }
}

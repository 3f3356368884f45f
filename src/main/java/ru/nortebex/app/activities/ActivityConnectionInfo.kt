/*
 * Shows details of the current connection and redraws them whenever something relevant changes.
 * Each redraw goes through loadConnectionInfo, which runs ConnectionInfoViewContinuation on the
 * main dispatcher. Redraws are triggered by emissions from the connection repository, by ticks of
 * Changer.timeLD, and on every resume while firstResume is false. Before those resume redraws, the
 * screen first refreshes the client IP into AppState.label. Connection status updates are handed
 * to ConnectionInfoLoader for the lifetime of the activity.
 */
package ru.nortebex.app.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.base.BaseActivity
import connection.Changer
import app.device.AppState
import app.device.StateHolder as OVpnManager
import app.handlers.ClickRouter
import app.handlers.ConnectionInfoViewContinuation
import app.ui.binding.ConnectionInfoBinding as ActivityConnectionInfoBinding
import app.utils.GetClientIpJob
import app.utils2.MetricsReporter
import app.vpn.ConfigInfo
import app.vpn.TimeInfo
import ru.nortebex.app.R
import ru.nortebex.app.models.ServersModel
import ru.evsania.api_module.modules.ApiModule
import app.logging.ErrorLogger
import vpn.VpnConnectionManager

class ActivityConnectionInfo : BaseActivity<ViewBinding>(titleColor = R.color.dark_auth_content, subtitleColor = R.color.dark_auth_background, iconColor = R.color.auth_background) {

    var firstResume = true
    /**
     * Placeholder until the repository emits its first ConfigInfo; each emission replaces it
     * before the redraw is launched.
     */
    var connectionInfo: ConfigInfo = ConfigInfo("", "", "", "", "", false, "", "", false, -500, false, 1, -1L)

    /**
     * Activity-scoped view model; its server list is reloaded on every onResume.
     */
    val serversModel by viewModels<ServersModel>()

    override fun inflateBinding(): ViewBinding {
        return ActivityConnectionInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MetricsReporter.reportProductDetailsView("Отображение экрана с информацией о подключенном сервере")

        (binding as ActivityConnectionInfoBinding).run {
            fastInfo.visibility = View.GONE

            // The observer is bound to this activity's lifecycle, so it stops delivering after
            // destruction and no redraw coroutine outlives the screen.
            OVpnManager.repository.observe(this@ActivityConnectionInfo) { connection: ConfigInfo ->
                connectionInfo = connection

                lifecycleScope.launch {
                    loadConnectionInfo(this@ActivityConnectionInfo)
                }
            }

            // The emitted value is ignored; a tick only triggers a redraw, which presumably reads
            // the time itself.
            Changer.timeLD.observe(this@ActivityConnectionInfo) { _ ->
                lifecycleScope.launch {
                    loadConnectionInfo(this@ActivityConnectionInfo)
                }
            }

            // Shows the zero time until the first redraw replaces it.
            connectionTime.text = String.format("%s:%s:%s", TimeInfo.ZERO.hours, TimeInfo.ZERO.minutes, TimeInfo.ZERO.seconds)

            copyIpAddress.setOnClickListener(ClickRouter(this@ActivityConnectionInfo, 0))

            // Each connection status sets firstResume and, while connected, runs the timer.
            lifecycleScope.launch { VpnConnectionManager.currentStatus.collect { state -> launch(block = ConnectionInfoLoader(this@ActivityConnectionInfo, state)) } }
        }
    }

    override fun onResume() {
        super.onResume()

        serversModel.loadAllServers()

        if (!firstResume) {

            lifecycleScope.launch {
                // The flow is cold, so GetClientIpJob only runs when collect() is called below.
                // flowOn moves its emissions to the IO dispatcher, while onEach and catch still
                // run in the lifecycle scope.
                val data = flow<String> { GetClientIpJob(this, apiUtils).run() }.flowOn(Dispatchers.IO)
                data
                    .onEach { value: String ->
                        if (value.isNotBlank()) {

                            // Blank results are skipped, so an empty response keeps the previous
                            // label.
                            AppState.label = value
                        }
                    }
                    .catch { error: Throwable ->
                        ErrorLogger.log(error, true)
                    }
                    .collect()

                // Runs only after the IP flow completes or its error is logged by catch, so the
                // redraw sees the newest label.
                loadConnectionInfo(this@ActivityConnectionInfo)
            }
        }
    }

    /** loadConnectionInfo for this screen, as its coroutine blocks call it. */
    suspend fun loadConnectionInfo() = loadConnectionInfo(this)

    private suspend fun loadConnectionInfo(activity: ActivityConnectionInfo) {
        // Switching to Main lets callers on any dispatcher touch views safely.
        withContext(Dispatchers.Main) {
            ConnectionInfoViewContinuation(activity).run()
        }
    }
}

/*
 * Starts and stops background loops in step with an activity's lifecycle. For kind 0, ON_RESUME
 * launches the main, subscription and servers loops plus a VPN check job, each guarded by a flag
 * or job field on its owner so repeated resumes do not double-start them. ON_PAUSE or ON_STOP
 * clears those flags and cancels the servers and check jobs, but leaves the main and subscription
 * jobs uncancelled. Any other kind treats the activity as a VpnBaseActivity and toggles its check
 * loop with the same flag pattern.
 */
package app.handlers

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ru.nortebex.app.activities.ActivityMain
import app.base.VpnBaseActivity
import app.base.runCheckLoop
import ru.nortebex.app.models.MainActModel
import ru.nortebex.app.models.ServersModel
import ru.nortebex.app.models.SubscriptionModel
import app.models.coroutines.runMainActLoop
import app.models.coroutines.runServersLoop
import app.models.coroutines.runSubscriptionLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.connection.Connection

class MainLifecycleObserver(private val activity: ComponentActivity, private val kind: Int) : LifecycleEventObserver {
    /**
     * Held by the observer, so only a later resume through this same observer instance can cancel
     * it.
     */
    private var mainLoopJob: Job? = null
    private var checkLoopJob: Job? = null
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(kind) {
            0 -> {
                val activity = activity as ActivityMain
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        val mainModel = activity.mainViewModel.value as MainActModel

                        // isUpdating blocks a relaunch while set; pause clears the flag without
                        // cancelling the job, so the earlier job is cancelled here before a new
                        // one starts.
                        if (!mainModel.isUpdating) {
                            mainLoopJob?.cancel()
                            mainModel.isUpdating = true
                            mainLoopJob = mainModel.viewModelScope.launch { runMainActLoop(mainModel) }
                        }

                        val subscriptionModel = activity.subscriptionViewModel.value as SubscriptionModel
                        // The launched job is not kept, so this observer cannot cancel it; pause
                        // only clears isProcessing.
                        if (!subscriptionModel.isProcessing) {
                            subscriptionModel.isProcessing = true
                            subscriptionModel.viewModelScope.launch { runSubscriptionLoop(subscriptionModel) }
                        }

                        val serversModel = activity.serversViewModel.value as ServersModel
                        // isLoading holds the servers job itself, with null meaning none is
                        // running. It runs in a fresh IO scope instead of viewModelScope, so
                        // clearing the view model does not stop it; only the pause branch cancels
                        // it.
                        if (serversModel.isLoading == null) {
                            serversModel.isLoading = CoroutineScope(
                                Dispatchers.IO).launch { runServersLoop(serversModel) }
                        }

                        // Cancelling first leaves at most one check job per resume; lifecycleScope
                        // also cancels it when the activity is destroyed.
                        activity.pendingJob?.cancel()
                        activity.pendingJob = activity.lifecycleScope.launch { runLifecycleVpnCheck(activity) }
                    }
                    // Pause and stop share this branch; a stop after a pause just repeats the flag
                    // clears and the null-safe cancels.
                    Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                        val mainModel = activity.mainViewModel.value as MainActModel

                        mainModel.isUpdating = false

                        val subscriptionModel = activity.subscriptionViewModel.value as SubscriptionModel
                        subscriptionModel.isProcessing = false

                        val serversModel = activity.serversViewModel.value as ServersModel

                        serversModel.isLoading?.cancel()
                        serversModel.isLoading = null

                        activity.pendingJob?.cancel()
                        activity.pendingJob = null
                    }
                    else -> {}
                }
            }
            else -> {
                val activity = activity as VpnBaseActivity
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Same guard as the main loop: checkLoopEnabled stays true while running,
                        // and any earlier job is cancelled before relaunching.
                        if (!activity.checkLoopEnabled) {
                            checkLoopJob?.cancel()
                            activity.checkLoopEnabled = true
                            checkLoopJob = activity.lifecycleScope.launch { runCheckLoop(activity) }
                        }
                    }
                    Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                        // checkLoopJob is not cancelled here; the next resume cancels it before
                        // starting a new one.
                        activity.checkLoopEnabled = false
                    }
                    else -> {}
                }
            }
        }
    }
}

/** ActivityMain's resume check (its checkLifecycleVpn): the rate check, skipped in debug mode. */
suspend fun runLifecycleVpnCheck(activity: ActivityMain) {
    // In debug mode the check job completes at once without doing anything.
    if (Connection.isDebug) return
    // RateCheckLoop(2, null) is the block run on the IO dispatcher, and the caller suspends until
    // it returns.
    withContext(Dispatchers.IO, RateCheckLoop(2, null))
}

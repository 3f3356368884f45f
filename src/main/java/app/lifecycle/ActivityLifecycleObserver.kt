package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.CheckLoopCoroutine
import app.base.InjectActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * InjectActivity's server-state check loop (kind 1, as MainLifecycleObserver's kind 1 does for
 * VpnBaseActivity): it starts on resume, once, and the dirty flag is cleared on pause or stop, which
 * ends the loop after its current round.
 */
class ActivityLifecycleObserver(private val activity: InjectActivity, private val kind: Int) : LifecycleEventObserver {
    private var loopJob: Job? = null
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (!activity.dirty) {
                    activity.dirty = true
                    if (loopJob?.isActive != true) {
                        loopJob = activity.lifecycleScope.launch { CheckLoopCoroutine(activity).run() }
                    }
                }
            }
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                activity.dirty = false
            }
            else -> {}
        }
    }
}

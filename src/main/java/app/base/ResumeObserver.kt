/*
 * Starts a check-loop coroutine when the activity resumes, and clears the activity's loop flag on
 * pause or stop.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ResumeObserver(
    private val owner: InjectComposeActivity
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The flag keeps a second loop from starting if a resume arrives while it is still
                // set.
                if (!owner.checkLoopActive) {
                    owner.checkLoopActive = true
                    // lifecycleScope cancels this coroutine when the activity is destroyed.
                    owner.lifecycleScope.launch {
                        RunCheckLoopCoroutine(owner).run()
                    }
                }
            }

            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP -> {
                // Clearing the flag lets the next resume start a loop. It does not cancel the
                // running coroutine.
                owner.checkLoopActive = false
            }

            else -> {}
        }
    }
}

/*
 * Pauses and resumes a WaveView's animator set along with the host lifecycle. The view's isPaused
 * flag makes each pause match exactly one resume. Every event received is recorded in
 * previousState.
 */
package app.subscription

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.widgets.WaveView

internal class WaveLifecycleObserver(
    private val waveView: WaveView,
    private val previousState: MutableState<Lifecycle.Event>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        event.targetState
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // If the animator is null, the flag still changes, and the safe call below then
                // skips the resume.
                val animatorSet = waveView.animator
                // Resume only animations that were paused here.
                if ((animatorSet == null || animatorSet.isStarted) && waveView.isPaused) {
                    waveView.isPaused = false
                    waveView.animator?.resume()
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                val animatorSet = waveView.animator
                // The isPaused check makes a repeated ON_PAUSE a no-op, which keeps the flag and
                // the animator in step.
                if ((animatorSet == null || animatorSet.isStarted) && !waveView.isPaused) {
                    waveView.isPaused = true
                    waveView.animator?.pause()
                }
            }

            else -> {}
        }
        // This is written for every event, including those the when ignores.
        previousState.value = event
    }
}

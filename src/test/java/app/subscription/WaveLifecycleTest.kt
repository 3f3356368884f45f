/*
 * Checks the two wave items createWaveItems builds for a width of 360. Also checks that
 * WaveLifecycleObserver pauses and resumes a WaveView and its animator on lifecycle events and
 * records the last event. The observer is called directly with each event, so no real lifecycle
 * transition is needed.
 */
package app.subscription

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.extensions.createWaveItems
import app.ui.widgets.WaveView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The top panel's waves: createWaveItems gives a filled wave and a half-amplitude one, and the
 * view's animation pauses with the screen and goes on when it resumes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaveLifecycleTest {

    @Test
    fun wavesAreBuiltForTheScreenWidth() {
        // runBlocking because createWaveItems is a suspend function.
        val waves = runBlocking { createWaveItems(RuntimeEnvironment.getApplication(), 360) }
        assertEquals(2, waves.size)
        assertEquals(1f, waves[0].heightScale)
        assertTrue(waves[0].right)
        assertEquals(0.5f, waves[1].heightScale)
        assertFalse(waves[1].right)
        // Height and fixed height follow the width given (plus up to 10 %).
        assertTrue(waves[0].waveHeight >= 360f && waves[0].waveHeight < 397f)
        // The duration must lie between 2000 and 2999 ms.
        assertTrue(waves[0].duration in 2000L until 3000L)
    }

    @Test
    fun animationPausesAndResumesWithTheScreen() {
        val view = WaveView(RuntimeEnvironment.getApplication())
        view.animator = AnimatorSet().apply {
            // An infinite child animator keeps the set running, so its pause can be observed
            // instead of the set having already ended.
            play(ValueAnimator.ofFloat(0f, 1f).apply { repeatCount = ValueAnimator.INFINITE })
            start()
        }
        // Holds the last event the observer handled; it starts at ON_CREATE and is overwritten on
        // each call.
        val previous = mutableStateOf(Lifecycle.Event.ON_CREATE)
        val observer = WaveLifecycleObserver(view, previous)
        val owner = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread checks; it is only needed as an owner
            // to pass to the observer.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }

        observer.onStateChanged(owner, Lifecycle.Event.ON_PAUSE)
        assertTrue(view.isPaused)
        assertTrue(view.animator!!.isPaused)
        assertEquals(Lifecycle.Event.ON_PAUSE, previous.value)

        observer.onStateChanged(owner, Lifecycle.Event.ON_RESUME)
        assertFalse(view.isPaused)
        assertFalse(view.animator!!.isPaused)
        assertEquals(Lifecycle.Event.ON_RESUME, previous.value)
    }
}

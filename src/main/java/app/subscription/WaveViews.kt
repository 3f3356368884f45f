/*
 * Hosts a WaveView inside Compose. WaveView remembers one view filled with the controller's waves
 * and, if the view has no animator set yet, gives it one infinite linear 0-to-1 ValueAnimator per
 * wave, all played together. WaveLifecycleEffect ties that view's pause and resume to the
 * lifecycle through WaveLifecycleObserver and undoes its registrations through WaveDisposable.
 * rememberWaveController keeps the first wave list across recompositions, and createRandomWave
 * builds a WaveData with randomized size, offset and duration.
 */
package app.subscription

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import app.model2.WaveData
import app.ui.widgets.InvalidateUpdateListener
import app.ui.widgets.WaveView
import kotlin.math.roundToInt

@Composable
internal fun WaveView(
    modifier: Modifier = Modifier,
    waveController: WaveController
) {
    val context = LocalContext.current
    // remember has no keys, so the view is built once for this composition slot, and later values
    // of context or waveController are ignored.
    val waveView = remember {
        WaveView(context).run {
            waveController.waves.forEach {
                waves.add(it)
                requestLayout()
            }
            // Animators are built only when the view has no animator set yet, so an existing set
            // is never replaced.
            if (animator == null) {
                animator = AnimatorSet()
                val animatorList: MutableList<Animator> = mutableListOf<Animator>()
                var first = true
                waves.forEach { waveData ->
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        // For example, a duration of 2500 with a durationScale of 1.2 gives 3000
                        // ms; toLong drops any fraction.
                        duration = (waveData.duration * waveData.durationScale).toLong()
                        interpolator = LinearInterpolator()
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE

                        // Only the first animator gets the InvalidateUpdateListener, so the view
                        // gets one update callback per frame rather than one per wave; the other
                        // animators still run.
                        if (first) {
                            addUpdateListener(InvalidateUpdateListener(this@run))
                            first = false
                        }
                        animatorList.add(this)
                        // Each wave keeps a reference to its own animator.
                        waveData.valueAnimator = this
                    }
                }
                // All wave animators start at once; an empty wave list gives an empty set.
                animator?.playTogether(animatorList)
                animator?.start()
            }
            this
        }
    }

    WaveLifecycleEffect(
        waveView = waveView
    )

    // factory returns the remembered instance, so the same view is reused rather than recreated.
    AndroidView(
        factory = { waveView },
        modifier = modifier
    )
}

@Composable
internal fun WaveLifecycleEffect(
    waveView: WaveView
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // previousState starts at ON_CREATE and is overwritten by the observer on every event.
    val previousState = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }

    // Because of these keys, a new context, lifecycle or view disposes the old registrations
    // through WaveDisposable before registering new ones.
    DisposableEffect(
        context,
        lifecycle,
        waveView
    ) {
        val waveViewLifeCycleObserver =
            WaveLifecycleObserver(waveView, previousState)

        val waveViewConfigCallbacks = WaveConfigCallbacks()

        lifecycle.addObserver(waveViewLifeCycleObserver)
        context.registerComponentCallbacks(waveViewConfigCallbacks)
        // Returning WaveDisposable pairs each registration above with its removal.
        WaveDisposable(
            lifecycle,
            waveViewLifeCycleObserver,
            context,
            waveViewConfigCallbacks
        )
    }
}

@Composable
internal fun rememberWaveController(waves: List<WaveData>): WaveController {
    // remember has no keys, so later changes to waves are not picked up.
    return remember { WaveController(waves) }
}

internal fun createRandomWave(
    color: Color,
    width: Int,
    height: Int,
    distortion: Float,
    revert: Boolean,
): WaveData {
    // baseSpread is 100, because 800 × 0.125 = 100. With width 400 and height 50, the spreads are
    // 40 and 5. Since Math.random is in [0,1), that gives _waveLength in [800,900), _waveHeight in
    // [50,55), _fixedHeight in [400,440), offset in [0,50) and _duration in [2000,3000).
    val baseSpread = (800 * 0.125).roundToInt()
    val widthSpread = (width * 0.1).roundToInt()
    val heightSpread = (height * 0.1).roundToInt()
    // startColor and endColor receive the same ARGB value.
    val fillColor = color.toArgb()
    val strokeColor = color.toArgb()
    return WaveData(
        _waveLength = (Math.random() * baseSpread + 800).toFloat(),
        _waveHeight = (Math.random() * heightSpread + height).toFloat(),
        _fixedHeight = (Math.random() * widthSpread + width).toFloat(),
        offset = (Math.random() * 50).toFloat(),
        startColor = fillColor,
        endColor = strokeColor,
        heightScale = distortion,
        _duration = (Math.random() * 1000 + 2000).toLong(),
        right = revert,
    )
}

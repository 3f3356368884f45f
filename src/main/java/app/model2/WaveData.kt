/*
 * Describes one animated wave: its length, height, fixed height, gradient colours and orientation,
 * alpha, duration, direction, scale factors and sample count. The underscored values are exposed
 * through plain read-only getters. The shader and animator stay mutable so they can be attached
 * after construction.
 */
package app.model2

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Path
import android.graphics.Shader
import app.navigation.GradientOrientation

data class WaveData(
    val _waveLength: Float = 200f,
    val _waveHeight: Float = 50f,
    val _fixedHeight: Float = 0f,
    val offset: Float = 0f,
    val startColor: Int = Color.WHITE,
    val endColor: Int = Color.WHITE,
    val alpha: Float = 1f,
    val _duration: Long = 2000L,
    val right: Boolean = true,
    val path: Path = Path(),
    val lengthScale: Float = 1f,
    val heightScale: Float = 1f,
    val durationScale: Float = 1f,
    val fixedHeightScale: Float = 1f,
    val sampleSize: Int = 16,
    val gradientOrientation: GradientOrientation = GradientOrientation.HORIZONTAL,
    var shader: Shader? = null,
    var valueAnimator: ValueAnimator? = null
) {
    val waveLength: Float get() = _waveLength
    val waveHeight: Float get() = _waveHeight
    val fixedHeight: Float get() = _fixedHeight
    val duration: Long get() = _duration
}

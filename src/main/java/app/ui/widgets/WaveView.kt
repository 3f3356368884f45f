/*
 * Draws filled sine-wave bands along the bottom of the view, one for each WaveData in waves.
 * onMeasure sets the height to the tallest band. onSizeChanged builds each band's gradient shader
 * and closed path for the new size, and onDraw shifts each prebuilt path sideways by its offset
 * plus an animated share of its length. onSizeChanged must run before onDraw, because onDraw
 * dereferences shader with !!.
 */
package app.ui.widgets

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import app.model2.WaveData
import app.navigation.GradientOrientation
import kotlin.math.max
import kotlin.math.sin

class WaveView(context: Context) : View(context, null, 0) {

    val waves = ArrayList<WaveData>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var running = false
    private val matrix = Matrix()
    var animator: AnimatorSet? = null
    var isPaused = false

    /**
     * This runs only when animator is set. Clearing each wave's valueAnimator makes onDraw fall
     * back to the static offset.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            animator!!.end()
            animator = null
            for (wave in waves) {
                wave.valueAnimator = null
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (wave in waves) {
            val animator = wave.valueAnimator
            // For example, with a wavelength of 100, a scale of 1, a fraction of 0.5 and right
            // set, dx is offset + 50. Because the path extends about one scaled wavelength past
            // each edge, any shift in that range still covers the full width.
            var dx = wave.offset
            if (animator != null) {
                dx += wave.waveLength * wave.lengthScale * animator.animatedFraction * (if (wave.right) 1 else -1)
            }
            canvas.save()
            canvas.translate(dx, 0.0f)
            // The opposite shift on the shader keeps the gradient fixed on screen while the path
            // moves.
            matrix.setTranslate(-dx, 0.0f)
            wave.shader!!.setLocalMatrix(matrix)
            // Alpha is a 0 to 1 fraction, so 0.5 gives 127.
            paint.alpha = (wave.alpha * 255).toInt()
            paint.shader = wave.shader
            canvas.drawPath(wave.path, paint)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (wave in waves) {
            // With a fixed height of 20 and a wave height of 30, both scaled by 1, the band needs
            // 50. With no waves the height stays 0, and the width always comes from the spec.
            height = max(height.toFloat(), wave.fixedHeight * wave.fixedHeightScale + wave.waveHeight * wave.heightScale)
                .toInt()
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        height = resolveSize(height, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        for (a in waves) {
            if (a.gradientOrientation == GradientOrientation.HORIZONTAL) {
                a.shader = LinearGradient(
                    0f,
                    0f,
                    w.toFloat(),
                    0f,
                    a.startColor,
                    a.endColor,
                    Shader.TileMode.REPEAT
                )
            } else {
                // The vertical gradient runs from the crest line to the band's base. For example,
                // h = 200, a fixed height of 20 and a wave height of 40 give 140 to 180.
                val wy = h.toFloat() - a.fixedHeight * a.fixedHeightScale - a.waveHeight * a.heightScale
                a.shader = LinearGradient(
                    0f,
                    wy,
                    0f,
                    h - a.fixedHeight * a.fixedHeightScale,
                    a.startColor,
                    a.endColor,
                    Shader.TileMode.REPEAT
                )
            }
            // The centre line sits halfway between those two lines, at 160 in the example, so the
            // curve stays between 140 and 180.
            val wy = h.toFloat() - a.fixedHeight * a.fixedHeightScale - a.waveHeight * a.heightScale / 2
            a.path.reset()
            val startX = -(a.offset + a.waveLength * a.lengthScale)
            val endX = w - (a.offset - a.waveLength * a.lengthScale)
            var step = a.waveLength * a.lengthScale / a.sampleSize
            var waveX = startX
            // Sample the sine wave and join the points with smoothed cubic segments
            var x1 = startX - step * 2
            var y1 = waveY(x1, startX, a.waveLength * a.lengthScale, a.waveHeight * a.heightScale, wy, a)
            var x2 = waveX - step
            var y2 = waveY(x2, startX, a.waveLength * a.lengthScale, a.waveHeight * a.heightScale, wy, a)
            var x3 = waveX
            var y3 = waveY(x3, startX, a.waveLength * a.lengthScale, a.waveHeight * a.heightScale, wy, a)
            var x4 = waveX + step
            var y4 = waveY(x4, startX, a.waveLength * a.lengthScale, a.waveHeight * a.heightScale, wy, a)
            var notMoved = true
            while (waveX - step < endX) {
                if (notMoved) {
                    // The first pass only moves to startX, so the drawing starts there.
                    a.path.moveTo(x3, y3)
                    notMoved = false
                } else {
                    a.path.cubicTo((x3 - x1) * 0.16f + x2, (y3 - y1) * 0.16f + y2, x3 - (x4 - x2) * 0.16f, y3 - (y4 - y2) * 0.16f, x3, y3)
                }
                val x5 = x4 + step
                val y5 = waveY(x5, startX, a.waveLength * a.lengthScale, a.waveHeight * a.heightScale, wy, a)
                x1 = x2
                y1 = y2
                x2 = x3
                y2 = y3
                x3 = x4
                y3 = y4
                x4 = x5
                y4 = y5
                waveX += step
            }
            // These lines drop to the bottom edge and return, so the path closes into a region
            // filled below the curve.
            a.path.lineTo(waveX, h.toFloat())
            a.path.lineTo(startX, h.toFloat())
            a.path.close()
        }
    }

    companion object {
        fun waveY(dx: Float, startX: Float, waveLength: Float, waveHeight: Float, centerY: Float, a: WaveData): Float {
            // The phase is measured from startX + offset and advances 2π each wavelength. Screen y
            // grows downward, so a sine of 1 gives the crest at centerY - waveHeight/2.
            return centerY - waveHeight / 2 * sin(((dx - a.offset - startX) / waveLength * Math.PI * 2).toFloat())
        }
    }
}

/*
 * Draws a square ring centered in the view, with a dim full circle as the track and a bright arc
 * over it, plus the percentage text. setProgress stores the clamped value and invalidate schedules
 * onDraw, which recomputes the geometry from the current size on every pass.
 */
package app.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * The cleaner's progress circle (AnimatedCircleClear): a ring whose arc covers the given percents,
 * with the percents written in its middle.
 */
class ProgressModel(context: Context) : View(context) {
    private var percents = 0
    private val density = context.resources.displayMetrics.density

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Eight dp converted to pixels; at density 2 the stroke is 16 px.
        strokeWidth = 8 * density
        // Written as ARGB, so this is white with alpha 0x33, a faint track under the arc.
        color = 0x33FFFFFF
    }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 24 * density
    }
    private val bounds = RectF()

    /** Shows [value] percent (kept within 0..100) and redraws. */
    fun setProgress(value: Int) {
        // For example, 130 becomes 100 and -5 becomes 0, so the sweep stays within 0..360 degrees.
        percents = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the stroke width is pulled in on every side so the stroke is not clipped at the
        // view's edges.
        val inset = arc.strokeWidth / 2
        // A 300×200 view gives size 200, left 50 and top 0, so the ring is centered horizontally.
        val size = minOf(width, height).toFloat()
        val left = (width - size) / 2
        val top = (height - size) / 2
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset)
        canvas.drawOval(bounds, track)
        // Starts at 12 o'clock and sweeps clockwise by 3.6 degrees per percent; 25 gives 90
        // degrees.
        canvas.drawArc(bounds, -90f, percents * 3.6f, false, arc)
        // The ascent is negative, so this shifts the baseline until the text's middle sits on the
        // vertical center.
        val y = height / 2f - (label.descent() + label.ascent()) / 2
        canvas.drawText("$percents%", width / 2f, y, label)
    }
}

/*
 * Draws a colored rounded rectangle behind a composable's content, blurred when a blur radius is
 * given. The rectangle is the content bounds grown by spread on every side and then moved by the
 * two offsets, so the shape can stick out past the content like a shadow.
 */
package app.extensions

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.blurEffect(
    shadowColorColor: Color = Color.Black,
    borderRadius: Dp = 16.dp,
    blurRadius: Dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
) = drawBehind {
    with(drawContext) {
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        val spreadPixel = spread.toPx()
        // Spread pushes every edge outward before the offset moves the whole box. For example,
        // spread 4px and offsetY 2px on a node 100px tall give top -2 and bottom 106.
        val leftPixel = (0f - spreadPixel) + offsetX.toPx()
        val topPixel = (0f - spreadPixel) + offsetY.toPx()
        val rightPixel = this@drawBehind.size.width + spreadPixel + offsetX.toPx()
        val bottomPixel = this@drawBehind.size.height + spreadPixel + offsetY.toPx()

        // With a zero radius the paint gets no mask filter, which leaves a sharp-edged shape,
        // because BlurMaskFilter does not accept a radius that is not positive.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter =
                (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
        }

        frameworkPaint.color = shadowColorColor.toArgb()
        canvas.drawRoundRect(
            left = leftPixel,
            top = topPixel,
            right = rightPixel,
            bottom = bottomPixel,
            radiusX = borderRadius.toPx(),
            radiusY = borderRadius.toPx(),
            paint = paint
        )
    }
}

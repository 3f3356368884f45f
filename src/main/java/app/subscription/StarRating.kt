/*
 * Draws a row of starCount star icons. Those whose index is below rating are filled and tinted
 * orange, and the rest are outlined and tinted with the aqua colour resource. Each star's tap
 * handler passes its value to onChangeScope, and no rating state is kept here. The caller must
 * pass the chosen value back in as rating for the row to redraw.
 */
package app.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import modifiers.tappable as onClick

import ru.nortebex.app.R

/**
 * Row of stars; tapping a star reports its 1-based position.
 */
@Composable
fun StarRatingBar(
    modifier: Modifier = Modifier,
    rating: Int,
    starCount: Int = 5,
    onChangeScope: (Int) -> Unit
) {
    Row(
        modifier = modifier
    ) {
        for (i in 0 until starCount) {
            // With rating 3 and five stars, indices 0 to 2 are filled and indices 3 and 4 are
            // outlined, while a rating of 0 or less leaves every star outlined.
            val starIcon = if (i < rating) Icons.Default.Star else Icons.Outlined.StarOutline
            val starColor = if (i < rating) {
                Color(0xFFFF9500) // Orange for filled stars
            } else {
                colorResource(id = R.color.aqua) // Color for empty stars
            }

            Image(
                imageVector = starIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .onClick { onChangeScope(i + 1) },
                colorFilter = ColorFilter.tint(starColor)
            )

            // Gap between stars, none after the last one
            if (i != starCount - 1) {
                HorizontalSpacer(8)
            }
        }
    }
}

/*
 * Shows a promo row: a fixed image on the left and two lines of text that fill the remaining
 * width, with the second line built from the caller's day count. Text color comes from
 * LocalColors, so the text follows the current app palette.
 */
package app.subscription.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.subscription.RowFillSpacer
import coil.compose.AsyncImage
import ru.nortebex.app.R
import theme.LocalColors

@Composable
fun AdStartScreen(days: Int) {
    val colors = LocalColors.current
    Row {
        RowFillSpacer(width = 16)
        // Clip and border share the same 10 dp rounded shape, so the border follows the clipped
        // corners.
        AsyncImage(
            model = R.drawable.subscribe_image,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .border(
                    width = 1.dp,
                    color = Color(0xFFE6E1E5),
                    shape = RoundedCornerShape(10.dp)
                ),
        )
        RowFillSpacer(width = 16)
        // weight(1f) gives the text all the width left after the image and spacers, so long text
        // wraps instead of overflowing.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(R.string.it_helper),
                color = colors.textColor,
                style = MaterialTheme.typography.bodyLarge
            )
            // days is passed as the format argument of the ad_start_screen string.
            Text(
                text = stringResource(R.string.ad_start_screen, days),
                color = colors.textColor,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        RowFillSpacer(width = 16)
    }
}

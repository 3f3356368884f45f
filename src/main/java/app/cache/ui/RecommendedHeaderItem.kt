/*
 * Draws the recommended header of a lazy list: a full-width row painted with the theme background
 * color, holding one small text label taken from resources.
 */
package app.cache.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import ru.nortebex.app.R

internal class RecommendedHeaderItem(
    private val colors: AppColors
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Row body: backgrounds a header row with recommended title.
        val colors: AppColors = this.colors
        // fillMaxWidth comes before background, so the color covers the full width. Modifier order
        // decides which area gets painted.
        var modifier = Modifier
            .fillMaxWidth()
            .background(colors.background)
        Row(modifier = modifier) {
            val label = stringResource(
                R.string.server_recomended
            )
            // The padding is on the text, not the row: 16dp at the start and top, 4dp at the
            // bottom. The background stays edge to edge while the label is inset.
            Text(
                text = label,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
                color = colors.text,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

}

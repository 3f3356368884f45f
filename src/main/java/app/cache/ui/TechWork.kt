/*
 * Draws a full-screen maintenance notice: a centered column holding a glyph, a title and a body
 * text, with 8 dp spacers between them. Colors come from LocalAppColors, so the screen follows the
 * current app theme, while text sizes come from MaterialTheme typography. Both texts come from
 * string resources, so their wording changes per locale.
 */
package app.cache.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColors
import ru.nortebex.app.R

@Composable
fun TechWorkScreen() {
    val appColors = LocalAppColors.current
    // fillMaxSize makes the background cover the whole screen, and Alignment.Center places the
    // column in the middle on both axes.
    Box(
        modifier = Modifier.fillMaxSize().background(color = appColors.background, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // A width of 0.8f leaves a 10% margin on each side, so long title or body lines wrap
        // inside it and stay centered.
        Column(
            modifier = Modifier.fillMaxWidth(0.8f), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The glyph sets no color, unlike the two texts below, and uses the largest style of
            // the three.
            Text(
                text = "\uD83D\uDEE0\uFE0F",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall
            )
            // The same 8 dp gap precedes both the title and the body.
            ColumnSpaceDp(8)
            Text(
                text = stringResource(R.string.tech_work_title),
                color = appColors.text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            ColumnSpaceDp(8)
            Text(
                text = stringResource(R.string.tech_work_body),
                color = appColors.text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.AppColorsLocalProvider

/**
 * Runs a Compose screen's content in the colours of the theme chosen in the settings (light or
 * dark), provided as [LocalPalette].
 */
@Composable
fun toColoredDarkLight(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalPalette provides AppColorsLocalProvider.current, content = content)
}

package theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.AppColors

/** The main screen's name for the theme colours. */
typealias Palette = AppColors

/** The colours that app.theme.AppColorsLocalProvider provides to the main screen. */
val LocalPalette = staticCompositionLocalOf<AppColors> { error("No palette provided") }

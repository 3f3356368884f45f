package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import app.utils.SettingUtils

/**
 * The colours of the Compose screens for the light or dark theme. The screens name some of them
 * differently; the other names below lead to the same colour.
 */
@Immutable
data class AppColors(
    val isDark: Boolean,
    val background: Color,
    val surface: Color,
    val text: Color,
    val secondaryText: Color,
    val accent: Color
) {
    fun isDarkTheme(): Boolean = isDark

    val backgroundColor: Color get() = background
    val itemBackground: Color get() = surface
    val cardBackground: Color get() = surface
    val surfaceColor: Color get() = surface
    val panelLight: Color get() = surface
    val textColor: Color get() = text
    val primaryText: Color get() = text
    val textPrimary: Color get() = text
    val contentColor: Color get() = text
    val title: Color get() = text
    val titleColor: Color get() = text
    val selectedText: Color get() = text
    val iconColor: Color get() = text
    val textSecondary: Color get() = secondaryText
    val subtitle: Color get() = secondaryText
    val subtitleColor: Color get() = secondaryText
    val unselectedText: Color get() = secondaryText
    val unselectedIcon: Color get() = secondaryText
    val colorOnSurfaceVariant: Color get() = secondaryText
    val primary: Color get() = accent
    val primaryColor: Color get() = accent
    val colorPrimary: Color get() = accent
    val accentColor: Color get() = accent
    val buttonColor: Color get() = accent
    val buttonBackground: Color get() = surface
    val selectedIcon: Color get() = accent
    val white: Color get() = Color.White

    /** The current theme's colours read by name, as the chat's file row does (AppColors.accent). */
    companion object {
        val accent: Color @Composable get() = LocalAppColors.current.accent
        val secondaryText: Color @Composable get() = LocalAppColors.current.secondaryText
    }

    // Some screens read these as functions.
    fun background(): Color = background
    fun text(): Color = text
    fun textColor(): Color = text
    fun primaryText(): Color = text
    fun selectedIcon(): Color = selectedIcon
    fun panelLight(): Color = panelLight
    fun backgroundColor(): Color = backgroundColor
    fun itemBackground(): Color = itemBackground
    fun titleColor(): Color = titleColor
    fun subtitleColor(): Color = subtitleColor
    fun secondaryText(): Color = secondaryText
    fun selectedText(): Color = selectedText
    fun unselectedIcon(): Color = unselectedIcon
    fun unselectedText(): Color = unselectedText
}

private val Aqua = Color(0xFF00B2CA)

private val LightColors = AppColors(
    isDark = false,
    background = Color(0xFFFFFFFF),
    surface = Color(0xFFF2F3F5),
    text = Color(0xFF1C1B1F),
    secondaryText = Color(0xFF79747E),
    accent = Aqua
)

private val DarkColors = AppColors(
    isDark = true,
    background = Color(0xFF2B2B2E),
    surface = Color(0xFF3A3A3E),
    text = Color(0xFFFFFFFF),
    secondaryText = Color(0xFFA9A9AE),
    accent = Aqua
)

/** The app's font: the system sans-serif family (app.font.TypefaceProvider picks its weights). */
val AppFontFamily: FontFamily = FontFamily.SansSerif

/**
 * The colours of the theme chosen in the settings (selectedTheme: 0 follows the system, 2 is dark,
 * anything else light), as ThemeEngine decides for the Views.
 */
object LocalAppColors {
    val current: AppColors
        @Composable
        get() {
            val context = LocalContext.current
            val theme = remember(context) {
                SettingUtils(context).getPreferences().getInt("selectedTheme", 0)
            }
            val dark = when (theme) {
                0 -> androidx.compose.foundation.isSystemInDarkTheme()
                2 -> true
                else -> false
            }
            return if (dark) DarkColors else LightColors
        }
}

/** The same colours and the font, under the name some screens use. */
object AppColorsLocalProvider {
    val LocalAppColors = app.theme.LocalAppColors

    val current: AppColors
        @Composable
        get() = LocalAppColors.current

    val fontFamily: FontFamily
        get() = AppFontFamily

    /** Provides the theme's colours as theme.LocalPalette and runs the lowered content built by [content]. */
    @Composable
    operator fun invoke(content: () -> (Composer, Int) -> Unit) {
        CompositionLocalProvider(theme.LocalPalette provides current) {
            content()(currentComposer, 0)
        }
    }
}

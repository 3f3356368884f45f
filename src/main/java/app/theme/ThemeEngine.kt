package app.theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import app.utils.SettingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.evsania.api_module.utils.ColorCache

/**
 * Light / dark theme engine
 */
class ThemeEngine(context: Context) {

	// Source of the theme setting
	private val settings = SettingUtils(context)

	// [Resources] are needed to resolve colors
	private val resources = context.resources

	// Cached light mode status bar color
	private var cachedStatusBarColor: Int? = null

	// Dark mode status bar color, used as a fallback if no dark mode color is provided
	private val defaultStatusBarColor = Color.parseColor("#2B2B2E")

	/**
	 * Returns `true` if the app should use a dark theme, or `false` if a light theme is appropriate.
	 */
	fun isDarkTheme(): Boolean =
		when
		{
			// 0 follows the system night mode, 2 forces dark, and any other value means light.
			settings.readSettings().theme == 0 -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
			settings.readSettings().theme == 2 -> true
			else -> false
		}

	/**
	 * Obtain a status bar color for the current light / dark theme. `colorPrimary` and `colorSecondary` are color
	 * resources for the light and the dark theme.
	 */
	suspend fun obtainStatusBarColor(colorPrimary: Int? = null, colorSecondary: Int? = null): Int = withContext(Dispatchers.IO) {
		// The light mode color is resolved once and then cached
		val lightModeColor =
			cachedStatusBarColor
				?: synchronized(this@ThemeEngine) {
					// Always R.color.white, independent of both arguments, so the cache never
					// holds a caller's color.
					ColorCache.getInstance(resources).getColor(R.color.white)
						.also { cachedStatusBarColor = it }
				}

		val darkModeFallback = defaultStatusBarColor
		// A missing resource id leaves null, which selects the matching fallback below.
		val primary = colorPrimary?.let { j3.g_2.b_2.a(resources, it, null) }
		val secondary = colorSecondary?.let { j3.g_2.b_2.a(resources, it, null) }
		val lightModeFallback = lightModeColor
		return@withContext when
		{
			// Check whether a light theme is correct
			settings.readSettings().theme == 0 && (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES -> primary ?: lightModeFallback
			// Only theme 1, or 0 outside night mode, picks the light color; every other value gets
			// the dark one.
			settings.readSettings().theme == 1 -> primary ?: lightModeFallback
			// Assume a dark theme
			else -> secondary ?: darkModeFallback
		}
	}

	/**
	 * Obtain a navigation bar color for the current light / dark theme: the light and dark navigation bar
	 * colors, each falling back to the status bar color of the same theme.
	 */
	suspend fun obtainNavigationBarColor(
		lightNavColor: Int? = null,
		darkNavColor: Int? = null,
		lightStatusColor: Int? = null,
		darkStatusColor: Int? = null
	): Int = obtainStatusBarColor(lightNavColor ?: lightStatusColor, darkNavColor ?: darkStatusColor)

	/**
	 * Utility object to apply a background tint to views.
	 */
	object BackgroundTinter {
		/**
		 * Tints the background of [view], or sets [color] as its background color if it has no background.
		 */
		@JvmStatic
		fun applyTint(view: View?, color: Int) {
			// A null view is ignored.
			if (view != null) {
				val background = view.background
				if (background != null) {
					background.setTint(color)
					view.background = background
				} else {
					// Without a background drawable there is nothing to tint, so a plain color
					// background is set.
					view.setBackgroundColor(color)
				}
			}
		}
	}
}

/*
 * Builds two background shapes, a wave and a blob, as WaveData in the wave color of the current
 * theme. The dark color is chosen from the saved theme mode, or from the system night flag when
 * that mode is 0. Both shapes are square, with the screen width as each side.
 */
package app.extensions

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.Color
import app.device.LooperUtil
import app.model2.WaveData
import app.subscription.createRandomWave
import app.utils.SettingUtils
import ru.nortebex.app.R

suspend fun createWaveItems(
    context: Context,
    screenWidth: Int
): List<WaveData> = ioContext {
    val lightColor = Color(context.getColor(R.color.light_wave_color))
    LooperUtil.ensureLoopers()
    // 0 follows the system night mode, 2 forces the dark theme
    val themeIndex = SettingUtils(context).readSettings().themeMode
    val theme = if (themeIndex == 0) {
        val currentNightMode = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        currentNightMode == Configuration.UI_MODE_NIGHT_YES
    } else {
        // Any mode other than 0 or 2 selects the light color.
        themeIndex == 2
    }
    val waveData = if (theme) {
        Color(context.getColor(R.color.dark_wave_color))
    } else {
        lightColor
    }
    val waveCase = createRandomWave(
        color = waveData,
        height = screenWidth,
        width = screenWidth,
        distortion = 1f,
        revert = true
    )

    // The blob differs from the wave only in having half the distortion and revert set to false.
    val blobCase = createRandomWave(
        color = waveData,
        height = screenWidth,
        width = screenWidth,
        distortion = 0.5f,
        revert = false
    )
    // The wave comes first in the list, followed by the blob.
    listOf(waveCase, blobCase)
}

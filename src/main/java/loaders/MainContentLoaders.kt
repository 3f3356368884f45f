package loaders

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.extensions.createWaveItems
import app.extensions.getBlockColors
import app.model2.WaveData

/** The main screen's gradient: getBlockColors (connected wins over the alternate colours). */
suspend fun loadBackgroundColors(context: Context, connected: Boolean, alternate: Boolean): Pair<Color, Color> =
    getBlockColors(context, connected, alternate)

/**
 * The main screen's particles are the status panel's waves (createWaveItems, two at a time, at the
 * display width): count of them.
 */
suspend fun generateParticles(count: Int, context: Context): List<WaveData> {
    val width = context.resources.displayMetrics.widthPixels
    val particles = ArrayList<WaveData>(count)
    while (particles.size < count) {
        particles.addAll(createWaveItems(context, width))
    }
    return particles.take(count)
}

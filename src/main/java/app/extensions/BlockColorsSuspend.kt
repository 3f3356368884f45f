/*
 * Picks the start and end colors of a background block from three cases, tested in order: an
 * active VPN wins over the theme flag, and the light resource colors are used only when both flags
 * are false.
 */
package app.extensions

import android.content.Context
import j1.*
import androidx.compose.ui.graphics.Color
import ru.nortebex.app.R

suspend fun getBlockColors(
    context: Context,
    vpnStatus: Boolean,
    theme: Boolean
): Pair<Color, Color> = ioContext {
    // VPN Turned on colors
    if (vpnStatus) {
        val activatedStart = Color(context.getColor(R.color.light_vpn_activated_content_background_start))
        val activatedEnd = Color(context.getColor(R.color.light_vpn_activated_content_background_end))
        Pair(
            activatedStart,
            activatedEnd
        )
    } else if (theme) {
        // Both ends get Color.b_4, so in this case start and end are the same value.
        Pair(
            Color.b_4,
            Color.b_4
        )
    } else {
        val start = Color(context.getColor(R.color.light_vpn_content_background_start))
        val end = Color(context.getColor(R.color.light_vpn_content_background_end))
        Pair(
            start,
            end
        )
    }
}

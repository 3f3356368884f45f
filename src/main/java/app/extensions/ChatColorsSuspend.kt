/*
 * Chooses the message, hint and background colors of the send-message field as a Triple, in that
 * order, from the VPN state and the theme flag. The VPN case is tested first, so the dark colors
 * apply only when the VPN is off and theme is true. With both flags false, the light off colors
 * are returned.
 */
package app.extensions

import android.content.Context
import androidx.compose.ui.graphics.Color
import ru.nortebex.app.R

suspend fun getChatColors(
    context: Context,
    vpnStatus: Boolean,
    theme: Boolean
): Triple<Color, Color, Color> = ioContext {

    // The light off colors are read on every call before the branch, even when the VPN or dark
    // branch returns other colors.
    val lightSendMessageOff = context.getColor(R.color.light_send_message_off)
    val lightSendMessageHintOff = context.getColor(R.color.light_send_message_off)
    val lightSendMessageBackgroundOff = context.getColor(R.color.light_send_message_off_background)

    // VPN Turned on colors
    if (vpnStatus) {
        val lightSendMessageOn = context.getColor(R.color.light_send_message_on)
        val lightSendMessageBackgroundOn = context.getColor(R.color.light_send_message_on_background)
        // With the VPN on, the hint takes the plain white resource and not a send-message color.
        val lightSendMessageHintOn = context.getColor(R.color.white)
        // Callers that destructure the Triple must take message color, hint color and background
        // in this order.
        Triple(
            Color(lightSendMessageOn),
            Color(lightSendMessageHintOn),
            Color(lightSendMessageBackgroundOn)
        )
    } else if (theme) {
        // Dark mode colors
        val darkSendMessageOff = context.getColor(R.color.dark_send_message_off)
        val darkSendMessageHint = context.getColor(R.color.dark_send_message_off)
        val darkSendMessageOffBackground = context.getColor(R.color.dark_send_message_off_background)
        Triple(
            Color(darkSendMessageOff),
            Color(darkSendMessageHint),
            Color(darkSendMessageOffBackground)
        )
    } else {
        // Light mode colors
        Triple(
            Color(lightSendMessageOff),
            Color(lightSendMessageHintOff),
            Color(lightSendMessageBackgroundOff)
        )
    }
}

/*
 * Two composable lambdas draw a drawable resource through Coil's AsyncImage, each choosing the
 * resource from a Boolean flag.
 */
package app.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.nortebex.app.R

internal object SecurityIcons {
    /**
     * True shows security_on and false shows security_off; the 36 dp box minus 6 dp padding per
     * side leaves 24 dp for the image.
     */
    val securityIcon: @Composable (Boolean) -> Unit = { isSecure ->
        val iconId = if (isSecure) R.drawable.security_on else R.drawable.security_off
        AsyncImage(
            model = iconId,
            contentDescription = "security_info",
            modifier = Modifier
                .size(36.dp)
                .padding(6.dp)
        )
    }

    /**
     * The test is inverted: false shows the lock, true shows the info outline.
     */
    val vpnInfoIcon: @Composable (Boolean) -> Unit = { isSecured ->
        if (!isSecured) {
            val image = R.drawable.baseline_lock_24
            // Both branches share the 24 dp size, 2 dp padding and a 60%-alpha tint, so only the
            // drawable differs.
            AsyncImage(
                model = image,
                contentDescription = "info about vpn",
                modifier = Modifier
                    .size(24.dp)
                    .padding(2.dp),
                colorFilter = ColorFilter.tint(Color(0xFFEBEBF5).copy(alpha = 0.6f)),
            )
        } else {
            val image = R.drawable.outline_info_24
            AsyncImage(
                model = image,
                contentDescription = "info about vpn",
                modifier = Modifier
                    .size(24.dp)
                    .padding(2.dp),
                colorFilter = ColorFilter.tint(Color(0xFFEBEBF5).copy(alpha = 0.6f)),
            )
        }
    }
}

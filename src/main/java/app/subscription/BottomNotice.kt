package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.device.AppState
import app.theme.LocalAppColors
import ru.nortebex.app.R

/**
 * The notice at the bottom of the Connection tab: while AppState.connected is false (no active
 * subscription, as PageServers sets it) it says that the connection is not protected; otherwise it
 * shows nothing.
 */
@Composable
fun BottomNotice() {
    val connected by AppState.connectedLive.observeAsState(false)
    if (connected) return
    val colors = LocalAppColors.current
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Text(
            text = stringResource(R.string.no_security_msg),
            color = colors.text,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.surface)
                .padding(12.dp)
        )
    }
}

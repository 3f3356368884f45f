package app.cache.placeholder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import effects.shimmerEffect

/** A list row shown while the real rows load: a shimmering box of a row's height (as in PageTunnelApps). */
@Composable
fun PlaceholderItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .shimmerEffect()
    )
}

package app.extensions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Modifier.clickable with its defaults, as the lowered tariff item calls it. */
object ClickModifiers {
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}

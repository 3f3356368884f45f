package app.cache.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/**
 * A row of the profile tab's settings block: its title, below it [subtitle] when there is one, or a
 * small progress circle while [isLoading]; a click runs [onSelected].
 */
@Composable
internal fun ProfileItem(
    title: String,
    subtitle: String? = null,
    isLoading: Boolean = false,
    onSelected: () -> Unit
) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickable { onSelected() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = colors.title, style = MaterialTheme.typography.bodyLarge)
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = colors.accent)
            } else if (!subtitle.isNullOrBlank()) {
                Text(text = subtitle, color = colors.subtitle, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** The same row where the caller names the subtitle [value] and the click [onClick] (the devices row). */
@Composable
internal fun ProfileItem(title: String, value: String?, onClick: () -> Unit) {
    ProfileItem(title = title, subtitle = value, onSelected = onClick)
}

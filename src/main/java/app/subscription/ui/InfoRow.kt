/*
 * Lays out one labelled value line at least 48dp tall. The title sits on the left and the value at
 * the end, both vertically centred and coloured by colorProvider.textColor().
 */
package app.subscription.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.subscription.HorizontalSpacer
import app.theme.AppColors

@Composable
fun InfoRow(title: String, value: String, colorProvider: AppColors) {
    Row(
        modifier = Modifier.heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalSpacer(16.dp)
        // The weight(1f) lets the title take all width left over, so the value stays at the right
        // edge. A long title wraps instead of pushing the value out.
        Text(
            title,
            Modifier.weight(1f),
            color = colorProvider.textColor(),
            style = MaterialTheme.typography.bodyLarge
        )
        HorizontalSpacer(16.dp)
        Text(
            value,
            color = colorProvider.textColor(),
            style = MaterialTheme.typography.labelSmall
        )
        // The end inset is 24dp, wider than the 16dp used elsewhere in the row.
        HorizontalSpacer(24.dp)
    }
}

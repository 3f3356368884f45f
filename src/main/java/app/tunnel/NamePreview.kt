/*
 * Draws a loading placeholder shaped like an app row. It uses the same spacer values, the same
 * 40dp icon box and the same 48dp minimum height, with gray blocks standing in for the icon and
 * the name.
 */
package app.tunnel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import kf.placeholderStyle
import app.subscription.HorizontalSpacer

@Composable
fun namePreview() {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).placeholderStyle(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalSpacer(16)

        Box(
            modifier = Modifier
                .size(40.dp)
                .background(Color.Gray)
        )

        HorizontalSpacer(8)

        // The fixed text is drawn transparent over gray, so it only sizes a bar one body line tall
        // that fills the remaining width.
        Text(
            text = "namenamenamenamenamename",
            modifier = Modifier
                .weight(1f)
                .background(Color.Gray),
            color = Color.Transparent,
            style = MaterialTheme.typography.bodyLarge
        )

        HorizontalSpacer(16)
    }
}

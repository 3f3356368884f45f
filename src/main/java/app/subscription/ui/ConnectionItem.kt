/*
 * Draws a skeleton row shaped like a connection entry, with shimmerEffect applied to the whole
 * row. Grey blocks and fixed filler text stand where a leading image, a name, a small badge with a
 * secondary label and a trailing icon would sit. Only the row's background color comes from the
 * caller, so every instance has the same size and layout.
 */
package app.subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import effects.shimmerEffect

@Composable
fun ConnectionItem(
    backgroundColor: Color
) {
    // The row is clipped before its background is drawn, and the background also gets the same
    // 12dp rounded shape, so both the fill and the shimmer stay inside the rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .padding(16.dp)
            .shimmerEffect(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading 40dp square placeholder; together with the 16dp spacer, it takes 56dp from the
        // row's width before the text column.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(Color.LightGray)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives this column all the width left after the fixed leading and trailing
        // boxes, which pushes the 24dp box to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            // The literal text only gives the grey block a realistic width and the line height of
            // bodyLarge.
            Text(
                text = "connectionName",
                modifier = Modifier
                    .background(Color.LightGray),
                color = Color.Blue,
                style = MaterialTheme.typography.bodyLarge
            )
            Row {
                // Padding comes before background, so the grey fill covers only the inner area:
                // 20dp minus 4+4 gives 12dp wide, and 20dp minus 2+2 gives 16dp tall.
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
                        .background(Color.LightGray)
                )
                Text(
                    text = "connectionName",
                    modifier = Modifier
                        .background(Color.LightGray),
                    color = Color.Blue,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        // With 2dp padding applied before background, the grey fill is a 20dp square inside a 24dp
        // slot.
        Box(
            modifier = Modifier
                .size(24.dp)
                .padding(2.dp)
                .background(Color.LightGray)
        )
    }
}

/*
 * Draws a skeleton of a server row at least 48dp tall, with shimmerEffect over the whole row. From
 * start to end, HorizontalSpacer calls separate a rounded leading block, a weighted two-line text
 * column, a 24dp grey square and a 36dp slot that holds a symbol string from resources. The text
 * lines are fixed filler on grey backgrounds, so the layout does not depend on any data.
 */
package app.subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.subscription.HorizontalSpacer

import effects.shimmerEffect

import ru.nortebex.app.R

@Composable
fun ServerDetails() {
    // heightIn sets only a minimum, so the row can grow taller if its children need more than
    // 48dp. The 40dp and 36dp boxes fit within that minimum.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .shimmerEffect(),
        verticalAlignment = Alignment.CenterVertically
    ){
        HorizontalSpacer(16)
        // The 40dp block is clipped to 8dp rounded corners before the grey fill, so the fill
        // follows the rounded shape.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.LightGray)
        )
        HorizontalSpacer(16)
        // The weighted column takes whatever width the fixed-size boxes and spacers leave, so the
        // trailing items always stay at the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
        ){
            Text(
                text = "serverName",
                modifier = Modifier
                    .background(Color.LightGray),
                color = Color.Blue,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = "serverInfo",
                modifier = Modifier
                    .background(Color.LightGray),
                color = Color.Blue,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        HorizontalSpacer(16)
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(Color.LightGray)
        )
        HorizontalSpacer(8)
        // The 36dp box centers its text, so the symbol's position does not change with the length
        // of the resource string.
        Box(
            modifier = Modifier
                .size(36.dp),
            contentAlignment = Alignment.Center
        ) {
            // This symbol is the only content read from resources; every other label in this
            // skeleton is a hard-coded literal.
            val txt = stringResource(R.string.socks_sym)
            Text(
                text = txt,
                modifier = Modifier
                    .background(Color.LightGray),
                color = Color.Blue,
                style = MaterialTheme.typography.titleLarge
            )
        }
        HorizontalSpacer(16)
    }
}

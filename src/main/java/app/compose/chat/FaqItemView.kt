/*
 * Renders one tappable FAQ row at least 48dp tall, with a label, a right-arrow icon and 16dp side
 * spacers. A tap opens ActivityHelpInfo with the item as an intent extra. Text and icon colours
 * follow AppState.busy: white while busy and black otherwise. The row recomposes whenever that
 * LiveData changes.
 */
package app.compose.chat

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.FaqItem
import ru.nortebex.app.activities.ActivityHelpInfo
import app.device.AppState
import androidx.compose.runtime.livedata.observeAsState

/**
 * Отображает FAQ item с кликом для перехода на ActivityHelpInfo
 */
@Composable
fun showFaqItem(text: String, item: FaqItem) {
    // observeAsState stays subscribed to the LiveData while this composable is in composition.
    // initial = false makes the first frame use the not-busy colours before any value arrives.
    val busy = AppState.busy.observeAsState(initial = false)
    var c = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable {
                // The intent is built inside the click lambda, so each tap creates a new one from
                // the captured composition context.
                val intent = Intent(c, ActivityHelpInfo::class.java)
                // The item is sent under the key "FAQ_ITEM". This putExtra overload only applies
                // if FaqItem is Parcelable or Serializable.
                intent.putExtra("FAQ_ITEM", item)
                c.startActivity(intent)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(16.dp))
        Text(
            text = text,
            modifier = Modifier
                .weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color = if (busy.value) Color.White else Color.Black,
        )
        Image(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(if (busy.value) Color.White else Color.Black)
        )
        Spacer(Modifier.width(16.dp))
    }
}

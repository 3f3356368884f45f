package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The server card while no server is selected: the card's shape and colour, empty. */
@Composable
fun EmptyServerCard(cardColor: Color) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(cardColor, RoundedCornerShape(12.dp))
    )
}

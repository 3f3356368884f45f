package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A list item that only adds [height] dp of empty space. */
fun LazyListScope.spacerItem(height: Int) {
    item { Spacer(Modifier.height(height.dp)) }
}

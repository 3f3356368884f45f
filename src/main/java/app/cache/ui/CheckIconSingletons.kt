/*
 * Keeps two composable lambdas as object properties, so every list item reuses the same instances:
 * a 20 dp check icon and a placeholder row.
 */
package app.cache.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cache.placeholder.PlaceholderItem
import ru.nortebex.app.R

object CheckIconSingletons {
    /**
     * True selects the unchecked drawable and false the partial-check drawable; there is no third,
     * fully checked case here.
     */
    val CheckIconLambda: @Composable (Boolean) -> Unit = { unchecked ->
        if (unchecked) {
            n6.n_2.a(R.drawable.unckecked_application, null, Modifier.size(20.dp))
        } else {
            n6.n_2.a(R.drawable.partial_check_application, null, Modifier.size(20.dp))
        }
    }

    // Each list slot shows the same placeholder, the index is not used
    val PlaceholderItemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
        PlaceholderItem()
    }
}

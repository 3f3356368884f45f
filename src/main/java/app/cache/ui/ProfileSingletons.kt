/*
 * Keeps two composable lambdas for the profile screen as object properties, so each is created
 * once and shared. One is a title that shows the profile string resource, and the other is a
 * full-width divider for lazy list items.
 */
package app.cache.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ru.nortebex.app.R

object ProfileSingletons {
    val ProfileTitleLambda: @Composable () -> Unit = {
        Text(text = stringResource(R.string.profile))
    }

    // Full-width separator placed between list items
    val DividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFFCAC4D0)
        )
    }
}

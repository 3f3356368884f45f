package app.cache.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import lowered.composed

/**
 * What the cleaner's header shows under its label while [query] holds text (the AnimatedVisibility
 * of ClearableInputItem): that text, in the label's white.
 */
class ClearQueryContent(
    private val query: MutableState<String>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composed(composer) {
            Text(text = query.value, color = Color.White, style = MaterialTheme.typography.bodySmall)
        }
    }
}

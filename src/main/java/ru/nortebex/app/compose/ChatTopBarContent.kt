/*
 * Draws one Icon with no content description. Its tint is Color.e while selectionMode is true and
 * Color.b_4 otherwise; the state is read during composition.
 */
package ru.nortebex.app.compose

import androidx.compose.material3.Icon
import j1.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import lowered.composed

/**
 * Icon content whose tint follows the given state.
 */
class ChatTopBarContent(
    private val selectionMode: State<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Skips the group when the changed flags and the composer permit it.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composed(composer) { Icon(
                k0.a_2.a(),
                null,
                tint = if (selectionMode.value) Color.e else Color.b_4
            ) }
        }
    }
}

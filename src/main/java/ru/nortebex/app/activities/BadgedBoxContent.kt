/*
 * Fills a badged box's badge slot with a fixed-colour Badge whose content is BadgeCountContent
 * over the same count state.
 */
package ru.nortebex.app.activities

import lowered.composed
import androidx.compose.foundation.layout.BoxScope
import j1.*
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class BadgedBoxContent(
  private val count: State<Int>
) : (BoxScope, Composer, Int) -> Unit {
  override fun invoke(badgedBoxScope: BoxScope, composer: Composer, changed: Int) {
    if ((changed and 81 xor 16) == 0 && composer.skipping) composer.skipToGroupEnd() else {
      // The count state itself is handed down, not its value, so this lambda never reads count;
      // only the inner text does.
      composed(composer) { Badge(
        containerColor = Color(4292299079),
        contentColor = j1.k0_2.e,
        content = y0.b_2.b(composer, 26755188, BadgeCountContent(count))
      ) }
    }
  }
}

/*
 * Renders the number inside a count badge and caps it, so a count of 12 shows "9+" while 7 shows
 * "7".
 */
package ru.nortebex.app.activities

import lowered.composed
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class BadgeCountContent(
  private val count: State<Int>
) : (RowScope, Composer, Int) -> Unit {
  override fun invoke(badgeScope: RowScope, composer: Composer, changed: Int) {
    // Skips only when (changed and 81) equals 16 and the composer allows skipping, so changed 16
    // skips and 17 recomposes.
    if ((changed and 81 xor 16) == 0 && composer.skipping) composer.skipToGroupEnd() else {
      if (count.value >= 10) {
        composer.startReplaceableGroup(2052035204)
        composed(composer) { Text("9+") }
        composer.endReplaceableGroup()
      } else {
        composer.startReplaceableGroup(2052035339)
        composed(composer) { Text(count.value.toString()) }
        composer.endReplaceableGroup()
      }
    }
  }
}

/*
 * Draws a navigation item's icon. When needed it wraps the icon in a BadgedBox with
 * BadgedBoxContent and BadgeIconContent; otherwise it draws the icon directly, from the pair's Int
 * via d2.d_2.a or from its ImageVector. tabs is read only for its last index.
 */
package ru.nortebex.app.activities

import lowered.composed
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector

internal class NavigationItemContent(
  private val index: Int,
  private val tabs: List<Pair<Pair<Int?, ImageVector>, Int>>,
  private val badge: Pair<Int?, ImageVector>,
  private val count: State<Int>
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skips when (changed and 11) equals 2 while the composer is skipping, so changed 2 skips and
    // 3 recomposes.
    if ((changed and 11 xor 2) == 0 && composer.skipping) composer.skipToGroupEnd() else {
      // Only the last tab carries a counter badge, shown once the count is positive
      if (index == tabs.lastIndex && count.value >= 1) {
        composer.startReplaceableGroup(716714790)
        composed(composer) { BadgedBox(
          badge = y0.b_2.b(composer, 884102535, BadgedBoxContent(count)),
          content = y0.b_2.b(composer, -1370650555, BadgeIconContent(badge))
        ) }
        composer.endReplaceableGroup()
      } else {
        // This branch runs for every other tab, and for the last tab while count is 0 or below;
        // for example, with four tabs, index 3 and count 0 land here.
        composer.startReplaceableGroup(716716280)
        val iconRes = badge.first
        if (iconRes != null) {
          composer.startReplaceableGroup(716716404)
          composed(composer) { Icon(d2.d_2.a(iconRes, composer), contentDescription = null) }
          composer.endReplaceableGroup()
        } else {
          composer.startReplaceableGroup(716716557)
          composed(composer) { Icon(badge.second, contentDescription = null) }
          composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
      }
    }
  }
}

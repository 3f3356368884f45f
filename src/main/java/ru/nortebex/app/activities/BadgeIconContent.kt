/*
 * Draws the icon inside a badged box: when the pair's Int is non-null it goes through d2.d_2.a,
 * otherwise the pair's ImageVector is drawn.
 */
package ru.nortebex.app.activities

import lowered.composed
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

internal class BadgeIconContent(
  private val badge: Pair<Int?, ImageVector>
) : (BoxScope, Composer, Int) -> Unit {
  override fun invoke(badgedBoxScope: BoxScope, composer: Composer, changed: Int) {
    if ((changed and 81 xor 16) == 0 && composer.skipping) composer.skipToGroupEnd() else {
      val iconRes = badge.first
      if (iconRes != null) {
        // Each branch has its own group key, so the resource icon and the vector icon stay in
        // separate groups.
        composer.startReplaceableGroup(1695455840)
        composed(composer) { Icon(d2.d_2.a(iconRes, composer), contentDescription = null) }
        composer.endReplaceableGroup()
      } else {
        composer.startReplaceableGroup(1695456167)
        composed(composer) { Icon(badge.second, contentDescription = null) }
        composer.endReplaceableGroup()
      }
    }
  }
}

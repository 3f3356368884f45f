/*
 * Shows a tab label as a single ellipsized line, with text from b.f8_2.J for the resource Int and
 * a style read through composer.consume, which is the call the internal-API opt-in covers.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ru.nortebex.app.activities

import lowered.composed
import androidx.compose.material3.Text
import o0.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow

internal class NavigationLabelContent(
  private val labelRes: Int
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 11 xor 2) == 0 && composer.skipping) composer.skipToGroupEnd() else {
      composed(composer) { Text(
        text = b.f8_2.J(labelRes, composer),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = (composer.consume(o0.c6_2.a_5) as o0.b6_2).n
      ) }
    }
  }
}

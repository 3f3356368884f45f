// Shared helper of the Compose stand-ins: runs a composable from a decompiled lambda class whose
// invoke(…, Composer, Int) is not itself @Composable, on the composer that invoke was handed.
@file:Suppress("UNCHECKED_CAST")

package lowered

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Calls [content] with [composer], as the lowered body would have called the composable itself. */
fun composed(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

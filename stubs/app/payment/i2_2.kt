// Stand-in for an R8-shortened name: app.payment.i2_2 (= b.i2_2) is an R8-merged holder; j is androidx.compose.ui.draw.ClipKt.clip.
package app.payment

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object i2_2 {
    @JvmStatic fun j(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

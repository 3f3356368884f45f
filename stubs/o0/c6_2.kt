// Stand-in for an R8-shortened name: o0.c6_2 is androidx.compose.material3.TypographyKt (a_5 = LocalTypography).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o0

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object c6_2 {
    @JvmField val a_5: ProvidableCompositionLocal<Typography> = LocalTypography
}

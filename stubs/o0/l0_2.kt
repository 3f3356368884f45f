// Stand-in for an R8-shortened name: o0.l0_2 is androidx.compose.material3.ButtonDefaults (a = lowered buttonColors of four colours).
package o0

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer

object l0_2 {
    /**
     * $changed and $default are fixed at 0; no colour takes its default.
     */
    @JvmStatic
    fun a(containerColor: Any?, contentColor: Any?, disabledContainerColor: Any?, disabledContentColor: Any?, composer: Composer): ButtonColors =
        lowered.jvm(
            "androidx.compose.material3.ButtonDefaults", "buttonColors-ro_MJ88", Long::class.javaPrimitiveType!!,
            ButtonDefaults, lowered.color(containerColor), lowered.color(contentColor), lowered.color(disabledContainerColor),
            lowered.color(disabledContentColor), composer, 0, 0,
        ) as ButtonColors
}

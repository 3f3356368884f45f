// Stand-in for an R8-shortened name: o0.s1_2 is androidx.compose.material3.ModalBottomSheetKt (a = lowered ModalBottomSheet).
package o0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object s1_2 {
    /** The insets slot is always left to its default ($default bit 10). */
    @JvmStatic
    fun a(
        onDismissRequest: Function0<*>, modifier: Modifier?, sheetState: Any?, sheetMaxWidth: Number, shape: Shape?,
        containerColor: Any?, contentColor: Any?, tonalElevation: Number, scrimColor: Any?, dragHandle: Any?,
        windowInsets: Any?, properties: Any?, content: Any, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) {
        lowered.jvm(
            "androidx.compose.material3.ModalBottomSheetKt", "ModalBottomSheet-dYc4hso", Function0::class.java,
            onDismissRequest, modifier, sheetState, lowered.dp(sheetMaxWidth), shape, lowered.color(containerColor),
            lowered.color(contentColor), lowered.dp(tonalElevation), lowered.color(scrimColor), dragHandle, windowInsets,
            properties, content, composer, changed, changed1, default,
        )
    }
}

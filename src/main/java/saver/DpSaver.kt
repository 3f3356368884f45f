package saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Saves a Dp as its float value (rememberSaveable keeps floats in a Bundle). */
class DpSaver : Saver<Dp, Float> {
    override fun SaverScope.save(value: Dp): Float = value.value

    override fun restore(value: Float): Dp = value.dp
}

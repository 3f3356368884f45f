package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable resource drawn as is (its own colours). */
@Composable
fun MyIcon(iconResId: Int, contentDescription: String?, modifier: Modifier = Modifier) {
    Image(painter = painterResource(iconResId), contentDescription = contentDescription, modifier = modifier)
}

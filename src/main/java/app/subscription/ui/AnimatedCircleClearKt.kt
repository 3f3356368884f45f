/*
 * Wraps a ProgressModel view in Compose and pushes the percents value into it whenever that value
 * changes.
 */
package app.subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.widgets.ProgressModel

@Composable
fun AnimatedCircleClear(
    modifier: Modifier = Modifier,
    percents: Int = 0,
) {
    val context = LocalContext.current
    // remember keeps one view instance across recompositions, so the factory below always hands
    // AndroidView the same object.
    val model = remember { ProgressModel(context) }

    LaunchedEffect(percents) {
        model.setProgress(percents)
    }

    AndroidView(factory = { model }, modifier = modifier)
}

package app.extensions

import androidx.compose.ui.Modifier

/** IntentUtils.clickableAction as a Modifier extension, the form the tunnel app rows call. */
fun Modifier.clickableAction(onClick: () -> Unit): Modifier = IntentUtils.clickableAction(this, onClick)

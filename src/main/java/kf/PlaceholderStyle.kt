package kf

import androidx.compose.ui.Modifier
import effects.shimmerEffect

/** The loading placeholder look (effects.shimmerEffect) under the name the placeholder rows use. */
fun Modifier.placeholderStyle(): Modifier = shimmerEffect()

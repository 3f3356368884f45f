// Stand-in for an R8-shortened name: d.j_2 is androidx.activity.compose.ManagedActivityResultLauncher.
package d

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

typealias j_2<I, O> = ManagedActivityResultLauncher<I, O>

/** `a` is ActivityResultLauncher.launch(input, options). */
fun <I> ActivityResultLauncher<I>.a(input: I, options: ActivityOptionsCompat?) = launch(input, options)

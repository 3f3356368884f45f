/*
 * Wraps a suspend block as a plain (Any?) -> Unit function, so that each call starts a coroutine
 * in the owner's lifecycleScope and runs the block there through callSuspend.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleObserverLambda(
    private val owner: LifecycleOwner,
    private val block: suspend (CoroutineScope, Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Each value launches its own coroutine, so blocks for successive values may overlap at
        // suspension points. All of them are cancelled with the owner's lifecycle.
        owner.lifecycleScope.launch {
            callSuspend(
                scope = this,
                block = block,
                param = value
            )
        }
    }
}

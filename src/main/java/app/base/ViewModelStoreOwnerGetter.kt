/*
 * Casts the producer's result to ViewModelStoreOwner; any other result throws ClassCastException.
 */
package app.base

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerGetter(
    private val producer: () -> Any?
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}

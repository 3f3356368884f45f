/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is looked up only on first
 * use.
 */
package app.base

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyViewModelStoreGetter(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}

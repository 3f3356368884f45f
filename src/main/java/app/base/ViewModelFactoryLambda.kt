/*
 * Supplies a ViewModelProvider.Factory on demand, using the lazily resolved store owner's default
 * factory when it has one and the fragment's default otherwise.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 *  Get default ViewModel Factory.
 */
class ViewModelFactoryLambda (
    private val fragment: Fragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading viewModelLazy.value resolves the owner on the first call.
        return (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

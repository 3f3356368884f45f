/*
 * Gives fragments a view binding whose lifetime matches the fragment's view, a fragment-scoped
 * RemoteConfigModel and an optional keyboard popup. Subclasses implement createBinding, and
 * onCreateView stores its result. The binding property is only valid between onCreateView and
 * onDestroyView. onResume asks the view model to load data and onStop clears its listener, so
 * loading restarts each time the fragment returns to the foreground. The lifecycle overrides are
 * final, so subclasses hook in only through createBinding and onViewCreated.
 */
package app.base

import androidx.viewbinding.ViewBinding as ViewBindingHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import app.utils2.KeyboardLayoutListener
import app.utils2.KeyboardPopup
import ru.nortebex.app.models.RemoteConfigModel

/**
 * Базовый класс для фрагментов с ViewBinding.
 */
abstract class BaseBindingFragment<VB : ViewBindingHolder>(
    @LayoutRes layoutId: Int = DEFAULT_ARG
) : BaseFragment() {


    companion object {
        const val DEFAULT_ARG = 0
    }

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var _binding: VB? = null
    private var dialog: KeyboardPopup? = null
    private var dialogListener: KeyboardPopup.KeyboardListener? = null

    /**
     * Reading this before onCreateView or after onDestroyView throws NullPointerException.
     */
    val binding: VB get() = _binding!!
    private val useDialog: Boolean = false
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    val viewModel: RemoteConfigModel by viewModels()
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before root is returned, so binding already works in
        // onViewCreated.
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The popup and its listener are kept in fields so onDestroyView can unregister and drop
        // them.
        if (useDialog) {
            val popup = KeyboardPopup(requireActivity())
            popup.contentView = this.view
            dialog = popup
            val listener = object : KeyboardPopup.KeyboardListener {
                override fun onKeyboardHeightChanged() {
                }
            }
            dialogListener = listener
            popup.listeners.add(listener)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before the fields are cleared. The binding is cleared last, so
        // no view reference outlives the view.
        dialogListener?.let { dialog?.listeners?.remove(it) }
        dialog = null
        dialogListener = null
        _binding = null
    }

    final override fun onPause() {
        super.onPause()
        dialog?.let {
            it.keyResizeContainer.viewTreeObserver.removeOnGlobalLayoutListener(
                KeyboardLayoutListener(it)
            )
            it.dismiss()
        }
    }

    final override fun onResume() {
        super.onResume()
        // If dialog is null the safe-call chain stops before its argument is evaluated, so
        // dialog!! only runs when a popup exists.
        dialog?.contentView?.post(PostLayoutRunnable(dialog!!, 2))
        viewModel.loadData()
    }

    final override fun onStop() {
        super.onStop()
        // Pairs with the loadData call in onResume.
        viewModel.clearListener()
    }

}

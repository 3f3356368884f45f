// Stand-ins for the SberPay SDK's base bottom sheet and for the sheets and view models that the app's
// shared click listeners drive (the SDK's decompiled sheets in src/main/java/app/payment stay left
// out until their presenters and DI compile). The base sheet does the SDK's sheet work: it takes its
// presenter (the view-model factory the SDK's DI hands it), builds its binding, hands the arguments
// and the lifecycle to its view model, then sets up listeners and observers. The other sheets are
// plain bottom-sheet dialogs with only the members those listeners call. They never pay: the SDK
// behind them is not here.
package app.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The factory of a sheet's view model, as the SDK's DI provides it. */
interface BottomSheetPresenter : ViewModelProvider.Factory

/** BottomSheetBehavior.setState under its shortened name. */
fun BottomSheetBehavior<*>.J(state: Int) = setState(state)

/** The SDK's base sheet: a bottom-sheet dialog owning a binding of type [B] and a view model of type [VM]. */
abstract class BaseBottomSheetFragment<VM : ViewModel, B : ViewBinding> : BottomSheetDialogFragment() {
    var presenter: BottomSheetPresenter? = null

    lateinit var binding: B
        private set

    /** The state the sheet opens in. */
    var state: Int = BottomSheetBehavior.STATE_EXPANDED

    val behavior: BottomSheetBehavior<*>?
        get() = (dialog as? BottomSheetDialog)?.behavior

    /** Made by the presenter when the DI gave one, else by the store's default factory. */
    val viewModel: VM by lazy {
        val factory = presenter
        if (factory != null) ViewModelProvider(this, factory)[getViewModelClass()]
        else ViewModelProvider(this)[getViewModelClass()]
    }

    abstract fun getViewModelClass(): Class<VM>

    abstract fun createBinding(): B

    /** Takes the presenter from the SDK's payment sub-component. */
    open fun inject() {}

    /** The view model's arguments from the sheet's bundle. */
    open fun createArgs(bundle: Bundle): BaseViewModel.Args? = null

    open fun setupListeners() {}

    open fun observeViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(BottomSheetShowListener(this))
        val model = viewModel as? BaseViewModel
        if (model != null) {
            model.applyArgs(arguments?.let { createArgs(it) })
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> BaseViewModel.LifecycleState.CREATED
                    Lifecycle.Event.ON_START -> BaseViewModel.LifecycleState.STARTED
                    Lifecycle.Event.ON_RESUME -> BaseViewModel.LifecycleState.RESUMED
                    Lifecycle.Event.ON_PAUSE -> BaseViewModel.LifecycleState.PAUSED
                    Lifecycle.Event.ON_STOP -> BaseViewModel.LifecycleState.STOPPED
                    Lifecycle.Event.ON_DESTROY -> BaseViewModel.LifecycleState.DESTROYED
                    else -> null
                }?.let { model.onStateChanged(it) }
            })
        }
        setupListeners()
        observeViewModel()
    }

    /** Closed by the user: the view model drops what it holds. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (viewModel as? BaseViewModel)?.reset()
    }
}

/** A sheet's view model: its visibility and the hooks run around hiding it. */
open class SheetViewModel : ViewModel() {
    var beforeHideAction: (() -> Unit)? = null
    var afterHideAction: (() -> Unit)? = null
    val visibility = MutableLiveData(View.VISIBLE)

    companion object {
        @JvmStatic
        fun setVisibility(viewModel: SheetViewModel, visibility: Int) {
            viewModel.visibility.value = visibility
        }
    }
}

class OrderSheetViewModel : SheetViewModel()

/** The BNPL (pay in parts) entry on the payment screen. */
open class BnplEntryFragment : Fragment()

class BnplBottomSheetFragment : BottomSheetDialogFragment()

object BottomSheets {
    @JvmStatic
    fun show(sheet: BottomSheetDialogFragment, fragmentManager: FragmentManager, tag: String) =
        sheet.show(fragmentManager, tag)
}

// Stand-ins for the payment SDK's bottom sheets and their view models that the app's shared click
// listeners drive (the SDK's decompiled copies in src/main/java/app/payment stay left out: their SDK
// base classes, presenters and DI can't be had). Only the members those listeners call; the sheets
// are plain bottom-sheet dialogs, each with its view model from the fragment's own store. They never
// pay: the SDK behind them is not here.
package app.payment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The SDK's base sheet: a bottom-sheet dialog owning a view model of type [VM]. */
abstract class BaseBottomSheetFragment<VM : ViewModel, B>(private val viewModelClass: Class<VM>) :
    BottomSheetDialogFragment() {
    fun getViewModel(): VM = ViewModelProvider(this)[viewModelClass]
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

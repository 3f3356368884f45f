// Stand-ins for the payment SDK's sheets whose decompiled copies src/main/java/app/payment holds but
// which stay left out (their SDK base classes, presenters and DI can't be had yet). Only the members
// the app's shared click listeners call (see PaymentSheetStandIns.kt). Drop each one here when its
// copy in app/payment is brought into the build. They never pay: the SDK behind them is not here.
package app.payment

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/** A stand-in sheet: an empty view and the view model of type [VM]. */
abstract class StandInSheet<VM : ViewModel>(private val viewModelClass: Class<VM>) :
    BaseBottomSheetFragment<VM, ViewBinding>() {
    override fun getViewModelClass(): Class<VM> = viewModelClass
    override fun createBinding(): ViewBinding = View(requireContext()).let { root -> ViewBinding { root } }
}

/** The order sheet; viewModel() is its view model under the SDK's short name. */
class OrderBottomSheetDialogFragment : StandInSheet<OrderSheetViewModel>(OrderSheetViewModel::class.java) {
    fun viewModel(): SheetViewModel = viewModel
}

class RetryWithoutBnplBottomSheet : StandInSheet<RedirectErrorState>(RedirectErrorState::class.java)

/** Internal like its view model, the SDK's AgreementBottomSheetViewModel (in the build). */
internal class AgreementBottomSheetFragment :
    StandInSheet<AgreementBottomSheetViewModel>(AgreementBottomSheetViewModel::class.java)

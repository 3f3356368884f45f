// Stand-ins for the payment SDK's sheets whose decompiled copies src/main/java/app/payment holds but
// which stay left out (their SDK base classes, presenters and DI can't be had yet). Only the members
// the app's shared click listeners call (see PaymentSheetStandIns.kt). Drop each one here when its
// copy in app/payment is brought into the build. They never pay: the SDK behind them is not here.
package app.payment

import androidx.lifecycle.MutableLiveData

/** The agreement sheet's view model: eventState carries the "agreed" event. */
class AgreementBottomSheetViewModel : SheetViewModel() {
    val eventState = MutableLiveData<ValueHolder<Boolean>>()
}

/** The order sheet; viewModel() is its view model under the SDK's short name. */
class OrderBottomSheetDialogFragment :
    BaseBottomSheetFragment<OrderSheetViewModel, Unit>(OrderSheetViewModel::class.java) {
    fun viewModel(): SheetViewModel = getViewModel()
}

class RetryWithoutBnplBottomSheet :
    BaseBottomSheetFragment<RedirectErrorState, Unit>(RedirectErrorState::class.java)

class AgreementBottomSheetFragment :
    BaseBottomSheetFragment<AgreementBottomSheetViewModel, Unit>(AgreementBottomSheetViewModel::class.java)

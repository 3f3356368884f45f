/*
 * Coroutine body started when installments are chosen in BnplBottomSheetViewModel. It runs to
 * completion without suspending: it passes the view model and 23 to Dispatcher.dispatch, marks
 * installments as applied on its bnplHandler, and moves the sheet back to the initial screen.
 */
package app.payment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "spay.sdk.presentation.viewmodel.BnplBottomSheetViewModel$applyPaymentInInstallmentsClicked$1", f = "BnplBottomSheetViewModel.kt", l = {}, m = "invokeSuspend")
public final class BnplApplyInstallmentsCoroutine extends bh.i_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BnplBottomSheetViewModel viewModel;

    public BnplApplyInstallmentsCoroutine(BnplBottomSheetViewModel bnplBottomSheetViewModel, kotlin.coroutines.Continuation<? super BnplApplyInstallmentsCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = bnplBottomSheetViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new BnplApplyInstallmentsCoroutine(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BnplApplyInstallmentsCoroutine bnplApplyInstallmentsCoroutine = (BnplApplyInstallmentsCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        return bnplApplyInstallmentsCoroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = ah.a_2.COROUTINE_SUSPENDED;
        ug.k_2.b(result);
        BnplBottomSheetViewModel bnplBottomSheetViewModel = this.viewModel;
        Dispatcher.dispatch(bnplBottomSheetViewModel, 23);
        // The flag is set before the new screen value is published, so anything reacting to
        // mutableState already sees installmentsApplied as true.
        bnplBottomSheetViewModel.bnplHandler.installmentsApplied = true;
        // A new ObservedValue wrapper object is made on each run, even though the wrapped screen
        // is a shared singleton.
        ObservedValue observedValue = new ObservedValue<>(BnplBottomSheetViewModel.BnplScreen.BnplInitialScreen.instance);
        bnplBottomSheetViewModel.mutableState.setValue(observedValue);
        return kotlin.Unit.INSTANCE;
    }
}

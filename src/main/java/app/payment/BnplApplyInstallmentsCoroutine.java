package app.payment;

@bh.e_2(c = "spay.sdk.presentation.viewmodel.BnplBottomSheetViewModel$applyPaymentInInstallmentsClicked$1", f = "BnplBottomSheetViewModel.kt", l = {}, m = "invokeSuspend")
public final class BnplApplyInstallmentsCoroutine extends bh.i_2 implements jh.p_2 {
    public final BnplBottomSheetViewModel viewModel;

    public BnplApplyInstallmentsCoroutine(BnplBottomSheetViewModel bnplBottomSheetViewModel, zg.d_2<? super BnplApplyInstallmentsCoroutine> continuation) {
        super(2, (zg.d_2) continuation);
        this.viewModel = bnplBottomSheetViewModel;
    }

    @Override
    public final zg.d_2<ug.u_2> create(Object value, zg.d_2<?> continuation) {
        return (zg.d_2<ug.u_2>) (zg.d_2) new BnplApplyInstallmentsCoroutine(this.viewModel, (zg.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BnplApplyInstallmentsCoroutine bnplApplyInstallmentsCoroutine = (BnplApplyInstallmentsCoroutine) (Object) create((bk.g0_2) scope, (zg.d_2) continuation);
        ug.u_2 unit = ug.u_2.a;
        return bnplApplyInstallmentsCoroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ah.a_2 coroutineSingletons = ah.a_2.COROUTINE_SUSPENDED;
        ug.k_2.b(result);
        BnplBottomSheetViewModel bnplBottomSheetViewModel = this.viewModel;
        // Dispatch 23 runs before the flag is set and the screen changes. Anything observing the
        // initial screen therefore sees installmentsApplied already true.
        Dispatcher.dispatch(bnplBottomSheetViewModel, 23);
        bnplBottomSheetViewModel.bnplHandler.installmentsApplied = true;
        // Sends the sheet back to its initial screen.
        ObservedValue observedValue = new ObservedValue<>(BnplBottomSheetViewModel.BnplScreen.BnplInitialScreen.instance);
        bnplBottomSheetViewModel.mutableState.setValue(observedValue);
        return ug.u_2.a;
    }
}

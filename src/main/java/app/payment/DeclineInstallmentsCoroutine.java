/*
 * Coroutine body run when installments are declined: it shows progress on the bottom-sheet view
 * model, collapses its installment handler and pushes the initial screen into the view model's
 * state. create builds a fresh instance bound to the same view model, invoke runs create and then
 * invokeSuspend at once, and invokeSuspend finishes without ever suspending.
 */
package app.payment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "spay.sdk.presentation.viewmodel.BnplBottomSheetViewModel$declinePaymentInInstallmentsClicked$1", f = "BnplBottomSheetViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeclineInstallmentsCoroutine extends SuspendLambda implements Function2 {
    // View model whose progress, handler and state this body changes.
    public final BnplBottomSheetViewModel viewModel;

    public DeclineInstallmentsCoroutine(BnplBottomSheetViewModel viewModel, Continuation<? super DeclineInstallmentsCoroutine> continuation) {
        // Arity 2 matches Function2: the CoroutineScope receiver plus the continuation.
        super(2, (Continuation<Object>) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeclineInstallmentsCoroutine(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invocation runs on its own instance made by create, so nothing carries over
        // between runs.
        return ((DeclineInstallmentsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure the coroutine was resumed with is rethrown here, before any view model state
        // is touched.
        ResultKt.throwOnFailure(obj);
        BaseViewModel.showProgress(this.viewModel, 24);
        this.viewModel.bnplHandler.expanded = false;
        // A new ObservedValue wrapper is built on each run around the shared BnplInitialScreen
        // instance.
        ObservedValue observed = new ObservedValue<>(BnplBottomSheetViewModel.BnplScreen.BnplInitialScreen.instance);
        this.viewModel.mutableState.setValue(observed);
        return Unit.INSTANCE;
    }
}

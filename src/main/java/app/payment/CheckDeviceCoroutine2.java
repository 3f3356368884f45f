/*
 * Coroutine body that checks the device session once and records the outcome in the
 * PaymentCoordinator's state store. A secure session sets the state to Empty; otherwise the
 * failing parameters are stored in a NotPassedDeviceParams state.
 */
package app.payment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "spay.sdk.domain.useCase.CheckDeviceUseCase$invoke$2", f = "CheckDeviceUseCase.kt", l = {}, m = "invokeSuspend")
public final class CheckDeviceCoroutine2 extends bh.i_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PaymentCoordinator useCase;

    public CheckDeviceCoroutine2(PaymentCoordinator paymentCoordinator, kotlin.coroutines.Continuation<? super CheckDeviceCoroutine2> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.useCase = paymentCoordinator;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new CheckDeviceCoroutine2(this.useCase, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckDeviceCoroutine2) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = ah.a_2.COROUTINE_SUSPENDED;
        ug.k_2.b(result);
        PaymentCoordinator useCase = this.useCase;
        // fetchSession is called without suspending, so this body finishes in one step and returns
        // Unit.
        DeviceCheckResult sessionData = useCase.api.fetchSession();
        // When isSecure() is false, the value of getNotSuccessParams() travels with the stored
        // state; a true result discards those params and stores the shared Empty instance.
        PaymentState sessionState = sessionData.isSecure() ? PaymentState.Empty.INSTANCE : new PaymentState.NotPassedDeviceParams(sessionData.getNotSuccessParams());
        useCase.flowRepository.setState(sessionState);
        return kotlin.Unit.INSTANCE;
    }
}

package app.payment;

/**
 * Has no suspension points. fetchSession completes on the current thread before any state is
 * written.
 */
@bh.e_2(c = "spay.sdk.domain.useCase.CheckDeviceUseCase$invoke$2", f = "CheckDeviceUseCase.kt", l = {}, m = "invokeSuspend")
public final class CheckDeviceCoroutine2 extends bh.i_2 implements jh.p_2 {
    public final PaymentCoordinator useCase;

    public CheckDeviceCoroutine2(PaymentCoordinator paymentCoordinator, zg.d_2<? super CheckDeviceCoroutine2> continuation) {
        super(2, (zg.d_2) continuation);
        this.useCase = paymentCoordinator;
    }

    @Override
    public final zg.d_2<ug.u_2> create(Object value, zg.d_2<?> continuation) {
        return (zg.d_2<ug.u_2>) (zg.d_2) new CheckDeviceCoroutine2(this.useCase, (zg.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckDeviceCoroutine2) (Object) create((bk.g0_2) scope, (zg.d_2) continuation)).invokeSuspend(ug.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ah.a_2 coroutineSingletons = ah.a_2.COROUTINE_SUSPENDED;
        ug.k_2.b(result);
        PaymentCoordinator useCase = this.useCase;
        DeviceCheckResult sessionData = useCase.api.fetchSession();
        // A secure result clears the state to Empty; otherwise the failed device params are
        // carried forward.
        PaymentState sessionState = sessionData.secure ? PaymentState.Empty.INSTANCE : new PaymentState.NotPassedDeviceParams(sessionData.notSuccessParams);
        useCase.flowRepository.setState(sessionState);
        return ug.u_2.a;
    }
}

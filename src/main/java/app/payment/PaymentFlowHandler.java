/*
 * Runs a payment request on a given dispatcher under a fresh job by starting
 * PaymentHandlerCoroutine with this handler, which carries the API, state store and exception
 * handler.
 */
package app.payment;

public final class PaymentFlowHandler extends r9.a_2 {

    public final PaymentApi2 api;
    public final PaymentStateStore flowRepository;
    public final ExceptionHandler sessionStore;

    public PaymentFlowHandler(PaymentApi2 paymentApi, PaymentStateStore sessionStateManager, ExceptionHandler sessionManager) {
        super(0);
        this.api = paymentApi;
        this.flowRepository = sessionStateManager;
        this.sessionStore = sessionManager;
    }

    @Override
    public final Object a(Object obj, kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher, boolean flag, kotlin.coroutines.Continuation continuation) {
        // obj must be a PaymentRequest, or the cast throws ClassCastException.
        PaymentRequest paymentRequest = (PaymentRequest) obj;
        kotlinx.coroutines.CompletableJob job = ub.h0_2.c();
        Object result = bk.e_2.f(continuation, kotlin.coroutines.CoroutineContext.DefaultImpls.plus(coroutineDispatcher, job), new PaymentHandlerCoroutine(flag, this, paymentRequest, coroutineDispatcher, null));
        // A finished result is dropped in favour of Unit; only the suspension marker passes
        // through, so that the caller suspends.
        return result != ah.a_2.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
    }
}

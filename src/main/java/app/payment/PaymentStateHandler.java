/*
 * Sends a session-id request on the given dispatcher under a fresh job through
 * SessionIdWithPurchaseContinuation. That coroutine receives this handler and with it the API,
 * state store, plan FlagSet and exception handler.
 */
package app.payment;

public final class PaymentStateHandler extends r9.a_2 {

    public final PaymentApi2 api;
    public final PaymentStateStore flowRepository;
    public final FlagSet planProvider;
    public final ExceptionHandler sessionStore;

    public PaymentStateHandler(PaymentApi2 paymentApi, PaymentStateStore sessionStateManager, FlagSet paymentPlanProvider, ExceptionHandler sessionManager) {
        super(0);
        this.api = paymentApi;
        this.flowRepository = sessionStateManager;
        this.planProvider = paymentPlanProvider;
        this.sessionStore = sessionManager;
    }

    @Override
    public final Object a(Object obj, kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher, boolean flag, kotlin.coroutines.Continuation continuation) {
        // obj must be a SessionIdRequestParams, or the cast throws ClassCastException.
        SessionIdRequestParams sessionIdRequestParams = (SessionIdRequestParams) obj;
        // Adding a new CompletableJob to the dispatcher gives the started body its own job in the
        // context.
        kotlinx.coroutines.CompletableJob job = ub.h0_2.c();
        Object result = bk.e_2.f(continuation, kotlin.coroutines.CoroutineContext.DefaultImpls.plus(coroutineDispatcher, job), new SessionIdWithPurchaseContinuation(this, sessionIdRequestParams, coroutineDispatcher, null));
        // As in PaymentFlowHandler.a, a completed result becomes Unit, while the suspension marker
        // is returned as is.
        return result != ah.a_2.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
    }
}

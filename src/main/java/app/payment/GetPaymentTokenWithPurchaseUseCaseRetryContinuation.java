/*
 * Continuation for the static tryRetryWithoutBnpl on GetPaymentTokenWithPurchaseUseCase, holding
 * only the resumed result and the label. On resume it records the result, flags the label and
 * calls tryRetryWithoutBnpl again with itself as the continuation.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "spay.sdk.domain.useCase.GetPaymentTokenWithPurchaseUseCase", f = "GetPaymentTokenWithPurchaseUseCase.kt", l = {102}, m = "tryRetryWithoutBnpl")
public final class GetPaymentTokenWithPurchaseUseCaseRetryContinuation extends ContinuationImpl {
    public final GetPaymentTokenWithPurchaseUseCase useCase;
    public Object rawResult;
    public int labelIndex;

    public GetPaymentTokenWithPurchaseUseCaseRetryContinuation(GetPaymentTokenWithPurchaseUseCase useCase, Continuation<? super GetPaymentTokenWithPurchaseUseCaseRetryContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        this.rawResult = rawResult;
        // Setting the sign bit marks this as a resumption, so tryRetryWithoutBnpl reuses this
        // object instead of wrapping a new continuation.
        labelIndex |= 0x80000000;
        return GetPaymentTokenWithPurchaseUseCase.tryRetryWithoutBnpl(useCase, null, null, this);
    }
}

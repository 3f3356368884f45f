package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspended state of a call; resuming re-enters handleResponse with this object as its
 * continuation.
 */
@DebugMetadata(
   c = "spay.sdk.domain.useCase.GetPaymentOrderUseCase",
   f = "GetPaymentOrderUseCase.kt",
   l = {88},
   m = "emitResponseWithHttpCode"
)
public final class EmitResponseContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public GetPaymentOrderUseCase savedUseCase;
   public final GetPaymentOrderUseCase useCase;

   public EmitResponseContinuation(GetPaymentOrderUseCase useCase, Continuation<? super EmitResponseContinuation> continuation) {
      super((Continuation) continuation);
      this.useCase = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume; the callee clears it before reading label.
      this.label |= Integer.MIN_VALUE;
      return GetPaymentOrderUseCase.access$handleResponse(this.useCase, null, null, null, this);
   }
}

package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspended state for a method with two suspension points; resuming calls execute with this
 * object.
 */
@DebugMetadata(
   c = "spay.sdk.domain.useCase.ContinuePaymentActionUseCase",
   f = "ContinuePaymentActionUseCase.kt",
   l = {32, 38},
   m = "invoke"
)
public final class ContinuePaymentActionContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public PaymentScenarioHandler savedUseCase;
   public final PaymentScenarioHandler useCase;

   public ContinuePaymentActionContinuation(PaymentScenarioHandler useCase, Continuation<? super ContinuePaymentActionContinuation> continuation) {
      super((Continuation) continuation);
      this.useCase = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this as a resume of an existing frame rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.useCase.execute(this);
   }
}

package app.payment;

import android.os.Parcelable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Fields keep the locals of getPaymentTokenWithOrderId alive across its two suspension points.
 */
@DebugMetadata(
   c = "spay.sdk.RedirectActivityViewModel",
   f = "RedirectActivityViewModel.kt",
   l = {423, 418},
   m = "getPaymentTokenWithOrderId"
)
public final class GetPaymentTokenContinuation extends ContinuationImpl {
   public boolean flag;
   public int label;
   public Parcelable parcelable;
   public MerchantDataWithOrderId order;
   public MerchantDataWithOrderId orderCopy;
   public String orderId;
   public String paymentToken;
   public TokenRequest request;
   public Object result;
   public final RedirectActivityViewModel viewModel;

   public GetPaymentTokenContinuation(RedirectActivityViewModel viewModel, Continuation<? super GetPaymentTokenContinuation> continuation) {
      super((Continuation) continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume; the callee clears it before reading label and the saved
      // fields.
      this.label |= Integer.MIN_VALUE;
      return RedirectActivityViewModel.getPaymentTokenWithOrderId(this.viewModel, null, false, this);
   }
}

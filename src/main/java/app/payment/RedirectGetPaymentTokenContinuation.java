/*
 * Continuation for getPaymentTokenWithPurchase on RedirectActivityViewModel, with fields for
 * values that must survive a suspension: a Parcelable, the use case, two token strings, two
 * PaymentInput values and a retry flag. Resuming stores the result, marks the label and re-enters
 * the static function with this object.
 */
package app.payment;

import android.os.Parcelable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "spay.sdk.RedirectActivityViewModel", f = "RedirectActivityViewModel.kt", l = {446, 441}, m = "getPaymentTokenWithPurchase")
public final class RedirectGetPaymentTokenContinuation extends ContinuationImpl {
    public final RedirectActivityViewModel viewModel;
    public Object rawResult;
    public int labelIndex;
    public Parcelable parcelable;
    public GetPaymentTokenWithPurchaseUseCase paymentData;
    public String firstToken;
    public String secondToken;
    public PaymentInput firstInput;
    public PaymentInput secondInput;
    public boolean isRetry;

    public RedirectGetPaymentTokenContinuation(RedirectActivityViewModel viewModel, Continuation<? super RedirectGetPaymentTokenContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        this.rawResult = rawResult;
        labelIndex |= 0x80000000;
        // On re-entry null and false are passed as the other arguments.
        return RedirectActivityViewModel.getPaymentTokenWithPurchase(viewModel, null, false, this);
    }
}

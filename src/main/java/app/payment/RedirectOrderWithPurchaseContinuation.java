/*
 * Continuation used by getOrderScreenDataWithPurchase on RedirectActivityViewModel; it keeps just
 * the resumed value and the label. When resumed it stores the value, flags the label and hands
 * itself back to that static function.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "spay.sdk.RedirectActivityViewModel", f = "RedirectActivityViewModel.kt", l = {382}, m = "getOrderScreenDataWithPurchase")
public final class RedirectOrderWithPurchaseContinuation extends ContinuationImpl {
    public final RedirectActivityViewModel viewModel;
    public Object rawResult;
    public int labelIndex;

    public RedirectOrderWithPurchaseContinuation(RedirectActivityViewModel viewModel, Continuation<? super RedirectOrderWithPurchaseContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        this.rawResult = rawResult;
        // Sign bit set so the re-entered call sees a resumption rather than a fresh start.
        labelIndex |= 0x80000000;
        return RedirectActivityViewModel.getOrderScreenDataWithPurchase(viewModel, null, null, this);
    }
}

/*
 * Continuation for getOrderScreenDataWithOrderId on RedirectActivityViewModel that saves only the
 * resumed result and the label. invokeSuspend records the result, sets the resume flag in
 * labelIndex and calls the static function again with this continuation.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "spay.sdk.RedirectActivityViewModel", f = "RedirectActivityViewModel.kt", l = {362}, m = "getOrderScreenDataWithOrderId")
public final class RedirectOrderWithIdContinuation extends ContinuationImpl {
    public final RedirectActivityViewModel viewModel;
    public Object rawResult;
    public int labelIndex;

    public RedirectOrderWithIdContinuation(RedirectActivityViewModel viewModel, Continuation<? super RedirectOrderWithIdContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        this.rawResult = rawResult;
        // The flag marks the call as a resumption for the label check in
        // getOrderScreenDataWithOrderId.
        labelIndex |= 0x80000000;
        return RedirectActivityViewModel.getOrderScreenDataWithOrderId(viewModel, null, null, this);
    }
}

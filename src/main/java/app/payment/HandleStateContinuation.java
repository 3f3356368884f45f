package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resuming stores the result in state and re-enters handleState, a method with three suspension
 * points.
 */
@DebugMetadata(
   c = "spay.sdk.RedirectActivityViewModel",
   f = "RedirectActivityViewModel.kt",
   l = {240, 261, 264},
   m = "handleState"
)
public final class HandleStateContinuation extends ContinuationImpl {
   public int label;
   public Object state;
   public RedirectActivityViewModel viewModel;
   public final RedirectActivityViewModel owner;

   public HandleStateContinuation(RedirectActivityViewModel owner, Continuation<? super HandleStateContinuation> continuation) {
      super((Continuation) continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object state) {
      this.state = state;
      // The sign bit flags a resume; the callee clears it before reading label.
      this.label |= Integer.MIN_VALUE;
      return RedirectActivityViewModel.handleState(this.owner, null, this);
   }
}

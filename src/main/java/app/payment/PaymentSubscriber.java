/*
 * Handles a GetSessionIdRequestParams event by running GetSessionIdWithOrderIdSuspend in a context
 * that joins the given dispatcher with the job from RegexUtils.getIoDispatcher. The four
 * constructor values are kept for that suspend body, which receives this object along with the
 * event and dispatcher.
 */
package app.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PaymentSubscriber extends AbstractHolder {
   public final PaymentApi2 tokenSource;
   public final PaymentStateStore orderSource;
   public final FlagSet fontProvider;
   public final ExceptionHandler pathProvider;

   public PaymentSubscriber(PaymentApi2 tokenSource, PaymentStateStore orderSource,
                            FlagSet fontProvider, ExceptionHandler pathProvider) {
      super(0);
      this.tokenSource = tokenSource;
      this.orderSource = orderSource;
      this.fontProvider = fontProvider;
      this.pathProvider = pathProvider;
   }

   @Override
   public final Object handleEvent(Object event, kotlinx.coroutines.CoroutineDispatcher dispatcher, boolean expand,
                                   Continuation continuationParam) {
      GetSessionIdRequestParams eventX = (GetSessionIdRequestParams) event;
      kotlinx.coroutines.CompletableJob dispatcherX = RegexUtils.getIoDispatcher();
      // A null dispatcher fails here with NullPointerException before the context is built.
      dispatcher.getClass();
      // plus merges the two elements, so the context carries both the caller's dispatcher and the
      // job from getIoDispatcher.
      CoroutineContext context = CoroutineContext.DefaultImpls.plus(dispatcher, dispatcherX);
      Object res = bk.e_2.f(continuationParam, context,
              new GetSessionIdWithOrderIdSuspend(this, eventX, dispatcher, null));
      // A suspended marker is passed up unchanged so the caller suspends too; otherwise the body's
      // value is dropped and Unit returned.
      return (res != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : res;
   }
}

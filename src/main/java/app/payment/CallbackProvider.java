package app.payment;

import functions.Function0;
import functions.Function1;
import lang.Unit;

/**
 * Supplies a completion callback and a listener that takes a Long size.
 */
public interface CallbackProvider {
   Function0<Unit> getFinishedCallback();

   Function1<Long, Unit> getSizeListener();
}

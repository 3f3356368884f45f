package app.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Supplies a completion callback and a listener that takes a Long size.
 */
public interface CallbackProvider {
   Function0<Unit> getFinishedCallback();

   Function1<Long, Unit> getSizeListener();
}

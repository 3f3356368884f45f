package app.payment;

import java.lang.reflect.Method;

/**
 * Plain mutable holder for a reflected Method and an accessibility flag.
 */
public final class MethodHolder {
   public boolean accessible;
   public Method method;
}

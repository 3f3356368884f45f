/*
 * Supplies Firebase Sessions through the registrar's factory and holds two small hashing and
 * string-writing helpers.
 */
package app.payment;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class FirebaseSessionsComponent implements nc.e_2 {
    public static int hashStep(long value, int offset, int factor) {
        // Long.hashCode folds the high 32 bits into the low 32; for example, 5 with offset 1 and
        // factor 31 gives 186.
        return (Long.hashCode(value) + offset) * factor;
    }

    public static void putStrings(k5.c_2 target, String first, String second, String third, String fourth) {
        // Writes the four strings to target in argument order.
        target.j(first);
        target.j(second);
        target.j(third);
        target.j(fourth);
    }

    @Override
    public Object d(com.google.firebase.components.ComponentContainer container) {
        return FirebaseSessionsRegistrar.b(container);
    }
}

// Stand-in for an R8-shortened name: members g and h of c0.g_2 are dagger.internal.Preconditions.
package c0;

import dagger.internal.Preconditions;

public final class g_2 {
    private g_2() {
    }

    /** checkNotNull(reference). */
    public static <T> T g(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** checkNotNullFromProvides(reference). */
    public static <T> T h(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}

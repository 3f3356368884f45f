// Stand-in for an R8-shortened name: ah.a_2 is kotlin.coroutines.intrinsics.CoroutineSingletons.
package ah;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class a_2 {
    private a_2() {
    }

    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}

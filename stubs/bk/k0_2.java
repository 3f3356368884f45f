// Stand-in for an R8-shortened name: bk.k0_2 is an R8-merged holder; c = kotlinx.coroutines.DebugStringsKt.getHexAddress, f = kotlin.math.MathKt.roundToInt, h = kotlin.concurrent.ThreadsKt.thread.
package bk;

public final class k0_2 {
    private k0_2() {
    }

    public static String c(Object value) {
        return kotlinx.coroutines.DebugStringsKt.getHexAddress(value);
    }

    public static int f(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static Thread h(Runnable block) {
        return kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, () -> {
            block.run();
            return kotlin.Unit.INSTANCE;
        });
    }
}

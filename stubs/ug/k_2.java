// Stand-in for an R8-shortened name: ug.k_2 is kotlin.ResultKt (b = throwOnFailure).
package ug;

public final class k_2 {
    private k_2() {
    }

    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

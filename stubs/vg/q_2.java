// Stand-in for an R8-shortened name: vg.q_2 is kotlin.collections.CollectionsKt__IterablesKt (K = collectionSizeOrDefault(it, 10)).
package vg;

public final class q_2 {
    private q_2() {
    }

    public static int K(Iterable<?> iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}

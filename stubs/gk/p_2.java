// Stand-in for an R8-shortened name: gk.p_2 is kotlinx.coroutines.internal.LockFreeTaskQueue (a
// multi-consumer queue: the false that R8 folded into the no-argument constructor).
package gk;

public class p_2<E> extends kotlinx.coroutines.internal.LockFreeTaskQueue<E> {
    public p_2() {
        super(false);
    }
}

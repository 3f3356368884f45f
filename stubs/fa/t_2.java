// Stand-in for an R8-shortened name: fa.t_2 is datatransport's SQLiteEventStore; its Function (a_2) is package-private there.
package fa;

public final class t_2 {
    private t_2() {
    }

    public interface a_2<T, U> {
        U apply(T input);
    }
}

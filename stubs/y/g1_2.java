// Stand-in for an R8-shortened name: the member y of y.g1_2 is dagger.hilt.EntryPoints.get, arguments swapped.
package y;

import dagger.hilt.EntryPoints;

public final class g1_2 {
    private g1_2() {
    }

    public static <T> T y(Class<T> entryPoint, Object component) {
        return EntryPoints.get(component, entryPoint);
    }
}

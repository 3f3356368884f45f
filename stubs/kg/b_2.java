// Stand-in for an R8-shortened name: kg.b_2 is dagger.hilt.internal.GeneratedComponentManager; d() is generatedComponent().
package kg;

public interface b_2<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
    T d();

    @Override
    default T generatedComponent() {
        return d();
    }
}

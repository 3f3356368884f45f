// Stand-in for an R8-shortened name: lg.d_2 is dagger.internal.InstanceFactory (final, so a Factory type here).
package lg;

public interface d_2<T> extends c_2<T> {
}

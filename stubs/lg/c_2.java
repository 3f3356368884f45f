// Stand-in for an R8-shortened name: lg.c_2 is dagger.internal.Factory.
package lg;

public interface c_2<T> extends dagger.internal.Factory<T>, f_2<T> {
}

// Stand-in for an R8-shortened name: lg.f_2 is dagger.internal.Provider (a javax.inject.Provider, so also a tg.a_2).
package lg;

public interface f_2<T> extends dagger.internal.Provider<T>, tg.a_2<T> {
}

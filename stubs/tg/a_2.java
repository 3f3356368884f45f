// Stand-in for an R8-shortened name: tg.a_2 is javax.inject.Provider.
package tg;

public interface a_2<T> extends javax.inject.Provider<T> {
}

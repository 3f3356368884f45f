// Stand-in for an R8-shortened name: jh.p_2 is kotlin.jvm.functions.Function2.
package jh

typealias p_2<P1, P2, R> = Function2<P1, P2, R>

// Stand-in for an R8-shortened name: jh.q_2 is kotlin.jvm.functions.Function3.
package jh

typealias q_2<P1, P2, P3, R> = Function3<P1, P2, P3, R>

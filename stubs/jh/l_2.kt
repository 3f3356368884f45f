// Stand-in for an R8-shortened name: jh.l_2 is kotlin.jvm.functions.Function1.
package jh

typealias l_2<P1, R> = Function1<P1, R>

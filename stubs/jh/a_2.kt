// Stand-in for an R8-shortened name: jh.a_2 is kotlin.jvm.functions.Function0.
package jh

typealias a_2<R> = Function0<R>

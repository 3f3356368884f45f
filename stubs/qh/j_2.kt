// Stand-in for an R8-shortened name: qh.j_2 is kotlin.reflect.KProperty1.
package qh

typealias j_2 = kotlin.reflect.KProperty1<*, *>

// Stand-in for an R8-shortened name: h3.a_2 is androidx.core.content.ContextCompat.
package h3

typealias a_2 = androidx.core.content.ContextCompat

// Stand-in for an R8-shortened name: h3.b_2 is androidx.core.content.FileProvider.
package h3

typealias b_2 = androidx.core.content.FileProvider

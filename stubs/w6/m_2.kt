// Stand-in for an R8-shortened name: w6.m_2 is coil.request.Options.
package w6

typealias m_2 = coil.request.Options

// Stand-in for an R8-shortened name: ve.d_2 is com.google.firebase.perf.v1.ApplicationProcessState.
package ve

typealias d_2 = com.google.firebase.perf.v1.ApplicationProcessState

// Stand-in for an R8-shortened name: ve.n_2 is com.google.firebase.perf.v1.TraceMetric.
package ve

typealias n_2 = com.google.firebase.perf.v1.TraceMetric

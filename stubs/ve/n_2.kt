// Stand-in for an R8-shortened name: ve.n_2 is com.google.firebase.perf.v1.TraceMetric (j = its Builder's build()).
package ve

import com.google.firebase.perf.v1.TraceMetric

typealias n_2 = TraceMetric

fun TraceMetric.Builder.j(): TraceMetric = build()

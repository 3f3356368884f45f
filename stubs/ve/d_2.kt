// Stand-in for an R8-shortened name: ve.d_2 is com.google.firebase.perf.v1.ApplicationProcessState; b_4 and c are AppStartTrace's private transportManager and its log().
package ve

import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric

typealias d_2 = ApplicationProcessState

val AppStartTrace.b_4: TransportManager
    get() = AppStartTrace::class.java.getDeclaredField("transportManager").let {
        it.isAccessible = true
        it.get(this) as TransportManager
    }

fun TransportManager.c(metric: TraceMetric, state: ApplicationProcessState) = log(metric, state)

// Stand-in for the card-payment SDK's metrics (not served): the named events its screens report
// and the reporter they go to. Nothing is sent anywhere; the reporter keeps what it was given.
package ru.evtatia.sdk.kassa.payments.metrics

/** A value reported with an event. */
abstract class Param {
    open val value: String get() = javaClass.simpleName
}

class AuthorizedMetric : Param()
class AuthStartMetric : Param()
class AuthLoginMetric : Param()
class CancelMetric : Param()
class RetryMetric : Param()

/** How the user signed in to pay. */
open class AuthTypeMetric(override val value: String) : Param()

interface MetricsReporter {
    fun report(name: String, args: List<Param>? = null)
}

/** A reporter that keeps the events in memory. */
class MemoryMetricsReporter : MetricsReporter {
    val events = mutableListOf<Pair<String, List<Param>?>>()

    override fun report(name: String, args: List<Param>?) {
        events += name to args
    }
}

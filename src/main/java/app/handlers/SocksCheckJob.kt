package app.handlers

import app.payment.f8_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Runs the socks check once per iteration, pausing 1 ms before each check
suspend fun CoroutineScope.socksCheckJob(timeoutMs: Long) {
    var checks = 0
    // Counts iterations, not elapsed time; zero or negative timeoutMs runs nothing.
    while (checks < timeoutMs) {
        checks++
        delay(1L)
        f8_2.h(this)
        checkSocks()
    }
}

/** socksCheckJob as the block a Shadowsocks start hands to coroutineScope. */
class SocksCheckJob(private val delay: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.socksCheckJob(delay)
}

package app.models.coroutines

import app.vpn.AppSettings

/**
 * Save exitReason value when result is success
 */
internal class ApplyExitReasonLambda(private val exitReason: String) : (AppSettings) -> Unit {
    /**
     * The next check compares against this stored date to skip unchanged lists.
     */
    override fun invoke(s: AppSettings) {
        s.lastModifyAnonServers = exitReason
    }
}

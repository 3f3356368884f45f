/*
 * Routes a connect result to one of two targets, chosen by kind.
 */
package app.base

import app.handlers.resetStatus
import ru.evtatia.sdk.auth.loading.AuthLoadingFragment

class DispatchingCallback(
    private val target: Any,
    private val kind: Int
) : ConnectCallback<Any?> {

    override fun onResult(state: Any?) {
        when (kind) {
            // Kind 0 needs an InjectComposeActivity target and a Boolean state. A null state
            // throws at the !! check.
            0 -> {
                val activity = target as InjectComposeActivity
                val available = state as Boolean?
                activity.logDebug("On new connect $available")
                // resetStatus runs only when the connection is reported as available.
                if (available!!) {
                    resetStatus()
                }
            }
            else -> {
                // Any other kind treats the target as AuthLoadingFragment and passes the state,
                // cast to ConnectState, to b.
                val fragment = target as AuthLoadingFragment
                AuthLoadingFragment.b(fragment, state as ConnectState)
            }
        }
    }
}

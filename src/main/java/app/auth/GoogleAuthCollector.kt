/*
 * Passes each API response from the Google authentication flow to the auth activity's default
 * result handling, along with the 2 argument and the account email.
 */
package app.auth

import android.content.Context
import app.model.BaseApiResponse
import app.subscription.findAppActivity
import kotlinx.coroutines.flow.FlowCollector
import ru.nortebex.app.compose.auth.ActivityAuth

class GoogleAuthCollector(
    private val context: Context,
    private val email: String,
) : FlowCollector<BaseApiResponse<*>> {
    /**
     * If the context does not resolve to an ActivityAuth, the as? cast yields null and the
     * response is silently dropped.
     */
    override suspend fun emit(value: BaseApiResponse<*>) {
        (context.findAppActivity() as? ActivityAuth)?.handleAuthResultDefaults(
            value,
            2,
            email,
            "",
        )
    }
}

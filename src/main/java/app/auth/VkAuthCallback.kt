package app.auth

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.extensions.showToastResId
import app.subscription.findAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.models.AuthModel

class VkAuthCallback(
    private val context: Context,
    private val authModel: AuthModel,
) : com.vk.id.f_2.a_2 {
    override fun a(fail: com.vk.id.i_2) {
        // Failures of the i_2.a_2 kind get no toast. Every failure clears loading.
        if (fail !is com.vk.id.i_2.a_2) {
            context.showToastResId(R.string.error_auth)
        }
        authModel.loading.value = false
    }

    override fun b(token: com.vk.id.a_2) {
        // The cast throws unless the context resolves to ActivityAuth.
        val activity = context.findAppActivity() as ActivityAuth
        // Token handling runs in the activity's lifecycle scope, on the main thread: it sets the
        // loading LiveData and shows toasts (the login request itself goes to IO).
        activity.lifecycleScope.launch {
            vkAuthCoroutine(
                activity = activity,
                vkAuthData = token,
            )
        }
    }
}

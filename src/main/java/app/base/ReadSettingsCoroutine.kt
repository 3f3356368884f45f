package app.base

import android.content.Context
import app.utils.SettingUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that reads the user's settings, run by withContext (bk.e_2.f) with a dispatcher; its
 * result is the AppSettings. The continuation argument is the one the caller passes (null).
 */
class ReadSettingsCoroutine(
    private val completion: Continuation<*>?,
    private val context: Context
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        SettingUtils(context).readSettings()
}

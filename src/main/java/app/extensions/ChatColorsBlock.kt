package app.extensions

import android.content.Context
import androidx.compose.ui.graphics.Color
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * getChatColors as the block InsetsUpdateCoroutine hands to withContext; the continuation slot of
 * the call is not used.
 */
class ChatColorsSuspend(
    private val context: Context,
    continuation: Continuation<*>?,
    private val vpnStatus: Boolean,
    private val theme: Boolean,
) : suspend (CoroutineScope) -> Triple<Color, Color, Color> {
    override suspend fun invoke(scope: CoroutineScope): Triple<Color, Color, Color> =
        getChatColors(context, vpnStatus, theme)
}

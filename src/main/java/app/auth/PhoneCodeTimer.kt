/*
 * Runs a five-minute resend countdown for the phone code. It updates the timer text and colour
 * once per second through Compose state, then switches to the resend prompt in aqua. isSending
 * stays true for the whole countdown and is reset to false at the end.
 */
package app.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import ru.nortebex.app.R
import ru.evsania.api_module.utils.DateTimeUtils

suspend fun PhoneCodeTimer(
    context: Context,
    isSending: MutableState<Boolean>,
    timerColor: MutableState<Color>,
    canResend: MutableState<Boolean>,
    timerText: MutableState<String>,
) {
    isSending.value = true
    val greyColor = Color(context.getColor(R.color.auth_grey))
    // 300000 ms is five minutes. Because the loop condition is >= 0, it runs 301 times, so the
    // prompt appears about 301 seconds after start.
    var timeout = 300_000L
    timerColor.value = greyColor
    while (timeout >= 0) {
        // While canResend is true, the text and colour are left as they are, but the countdown
        // keeps ticking.
        if (canResend.value.not()) {
            val timeEntity = DateTimeUtils.toTimeParts(timeout)
            timerText.value = context.getString(
                R.string.get_new_code,
                "${timeEntity.minutes}:${timeEntity.seconds}",
            )
            timerColor.value = greyColor
        }
        delay(1_000L)
        timeout -= 1_000
    }
    timerColor.value = Color(context.getColor(R.color.aqua))
    timerText.value = context.getString(R.string.get_new_code_text)
    isSending.value = false
}

/*
 * Reads the stored phone number, formats it with phoneFormat and "7", and shows it as the phone
 * row title. Only the binding update switches to the Main dispatcher, because views must be
 * touched there.
 */
package app.handlers

import ru.nortebex.app.activities.ActivityProfileInfo
import format.formatPhone as phoneFormat
import app.ui.binding.ProfileInfoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneParseCoroutine(private val profileInfo: ActivityProfileInfo) {
    suspend fun parsePhone() {
        val settings = profileInfo.readSettings()
        val phoneRaw = settings.userPhone
        var formatted = phoneFormat(phoneRaw, "7")
        // A blank format result falls back to the raw stored value.
        if (formatted.isBlank()) formatted = phoneRaw
        withContext(Dispatchers.Main) {
            val binding = profileInfo.binding as ProfileInfoBinding
            binding.phoneInfo.title = formatted
        }
    }
}

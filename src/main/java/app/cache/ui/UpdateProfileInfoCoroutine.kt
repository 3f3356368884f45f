/*
 * Fills three UI state holders with profile details taken from the settings store: email, display
 * name and icon. The email lookup and the name fallback run on the IO dispatcher. The stored name
 * and the icon are read on the caller's dispatcher. The store is fetched anew for each read.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.utils.SettingUtils
import app.utils.TextFieldUtils
import utils.getSettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger

internal suspend fun updateProfileInfo(
    context: Context,
    serversRepository: SettingUtils,
    emailState: MutableState<String>,
    nameState: MutableState<String>,
    iconState: MutableState<Any?>
) {
    withContext(Dispatchers.IO) {
        val resId = getSettingsStore(serversRepository).b()
        // A null id, or a getString call that throws, leaves the email empty; the exception is
        // logged.
        emailState.value = if (resId != null) {
            try {
                context.getString(resId, arrayOf<Any>())
            } catch (e: Exception) {
                ErrorLogger.logError(e, true)
                ""
            }
        } else {
            ""
        }
    }

    nameState.value = if (getSettingsStore(serversRepository).a.isBlank()) {
        ""
    } else {
        getSettingsStore(serversRepository).a
    }
    withContext(Dispatchers.IO) {
        // d is used only when the stored name is blank. trimTo with "7" is tried first, a blank
        // result falls back to the raw value, and a blank d leaves the name empty.
        if (nameState.value.isBlank()) {
            val phone = getSettingsStore(serversRepository).d
            var name = TextFieldUtils.trimTo(phone, "7")
            if (name.isBlank()) {
                name = phone
            }
            if (!phone.isBlank()) {
                nameState.value = name
            }
        }
    }

    var currentImage: Any? = null
    // Codes 2, 3 and 4 pick a bundled SVG path. Any other code leaves null, so the fallback below
    // uses a().
    when (getSettingsStore(serversRepository).c) {
        2 -> {
            currentImage = "profile_icons/google.svg"
        }
        3 -> {
            currentImage = "profile_icons/yandex.svg"
        }
        4 -> {
            currentImage = "profile_icons/vk.svg"
        }
    }
    iconState.value = currentImage ?: getSettingsStore(serversRepository).a()
    val icon = iconState.value
    val isPath = iconState.value is String
    val isResource = iconState.value is Int
    icon.toString()
}

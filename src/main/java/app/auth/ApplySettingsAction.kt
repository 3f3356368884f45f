/*
 * Copies the current email and password state values into the supportEmail and supportPassword
 * fields of the AppSettings it receives.
 */
package app.auth

import androidx.compose.runtime.MutableState
import app.vpn.AppSettings

class ApplySettingsAction(
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>
) : (AppSettings) -> Unit {
    override fun invoke(settings: AppSettings) {
        settings.supportEmail = emailState.value
        settings.supportPassword = passwordState.value
    }
}

/*
 * Applies already-resolved theme and language label resources and the start-VPN-on-run switch
 * state to the settings screen on the main dispatcher; it reads no settings itself.
 */
package app.handlers

import app.vpn.AppSettings
import binding.ActivitySettingsBinding as SettingsBinding
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivitySettings

suspend fun SettingsLabelsUpdate(
    activity: ActivitySettings,
    themeTextRes: Int,
    langTextRes: Int,
    cfg: AppSettings
) {
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        val binding = (((activity.binding)) as SettingsBinding)
        binding.itemAppTheme.setLabel(themeTextRes)

        binding.itemAppLanguage.setLabel(langTextRes)
        binding.switchStartVpn.setChecked(cfg.startVpnOnRun)
    }
}

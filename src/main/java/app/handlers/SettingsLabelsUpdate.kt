package app.handlers

import app.vpn.AppSettings
import app.ui.binding.SettingsBinding
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivitySettings

suspend fun SettingsLabelsUpdate(
    activity: ActivitySettings,
    themeTextRes: Int,
    langTextRes: Int,
    cfg: AppSettings
) {
    // The resource ids arrive already resolved, and only the view updates run here, on Main.
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        val binding = (((activity.getBinding())) as SettingsBinding)
        binding.settingTheme.setLabel(themeTextRes)

        binding.settingLanguage.setLabel(langTextRes)
        binding.switchStartVpnOnRun.setChecked(cfg.startVpnOnRun)
    }
}

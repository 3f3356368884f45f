package app.handlers

import app.vpn.AppSettings
import ru.nortebex.app.activities.ActivityNotificationOpen

// The name the notification screen's data loader (ObtainDataContinuation) calls.

fun ActivityNotificationOpen.loadSettings(): AppSettings = settingsUtils.readSettings()

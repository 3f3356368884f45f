package app.handlers

import app.base.InjectComposeActivity
import app.device.StateHolder
import app.vpn.AppSettings
import app.vpn.SafeInfoLiveData

// The names ActiveConnectionInfoLoader reads the connection and the settings by: the connection
// held in StateHolder.repository, and the settings read on IO as the activity's own readSettings
// does (that one is protected).

val StateHolder.current: SafeInfoLiveData
    get() = repository

fun SafeInfoLiveData.serverItem(): app.vpn.ConfigInfo = current()

internal suspend fun InjectComposeActivity.readSettings(): AppSettings =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { preferences().readSettings() }

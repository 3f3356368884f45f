package app.handlers

import app.base.InjectComposeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The id of the server last connected to, as the settings keep it (-1 when there is none). */
internal suspend fun fetchServerId(activity: InjectComposeActivity): Int? =
    withContext(Dispatchers.IO) { activity.loadAppSettings().lastConnectionServerId }

/*
 * Suspends while FetchDataCoroutine runs for the given remote config model on the IO dispatcher.
 */
package ru.nortebex.app.models

import app.models.coroutines.FetchDataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun remoteConfigUpdateJob(model: RemoteConfigModel) {
 withContext(Dispatchers.IO) { FetchDataCoroutine(model)() }
}

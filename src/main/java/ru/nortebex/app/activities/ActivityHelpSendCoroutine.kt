/*
 * Runs populateInfoCoroutine with the help activity and FAQ list on the IO dispatcher, as a
 * suspend lambda that ignores the scope it receives.
 */
package ru.nortebex.app.activities

import app.model.FaqItem
import app.handlers.populateInfoCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityHelpSendCoroutine(
    private val list: List<FaqItem>,
    private val help: ActivityHelp
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { populateInfoCoroutine(help, list) }
    }
}

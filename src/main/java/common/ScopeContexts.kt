package common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** Contexts for the short-lived scopes that list rows start their background work in. */
object ScopeContexts {
    /** A fresh job on the IO dispatcher, so one failing row job does not cancel others. */
    fun newContext(): CoroutineContext = SupervisorJob() + Dispatchers.IO
}

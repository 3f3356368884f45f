package app.errors

import kotlinx.coroutines.CancellationException

/** A connection start that was cancelled on purpose (the user stopped or picked another server). */
class ConnectionCancelledException(message: String? = null) : CancellationException(message)

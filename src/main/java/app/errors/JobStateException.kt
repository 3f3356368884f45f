package app.errors

/** The connect job was cancelled while the start that belongs to it still runs. */
class JobStateException(message: String) : IllegalStateException(message)

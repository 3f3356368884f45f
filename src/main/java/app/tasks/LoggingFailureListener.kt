package app.tasks

/** The failure listener of the topic unsubscribe: logs the failed task (listener.TaskFailureListener). */
typealias LoggingFailureListener = listener.TaskFailureListener

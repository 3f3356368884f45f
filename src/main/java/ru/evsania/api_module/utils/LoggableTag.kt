package ru.evsania.api_module.utils

import app.logging.Loggable

/** The class tag under the name this package's loggers use. */
internal val Loggable.tag: String get() = getClassTag()

package ru.evsania.api_module.utils

/**
 * Level of a FileLogger line; it picks the line's prefix (ETP, W, D, I, V).
 */
enum class LogLevel {
    Exception,
    Warning,
    Debug,
    Info,
    Verbose
}

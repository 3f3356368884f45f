package app.device

/** The device list the main screen keeps (listeners, counter): the name the device load uses for AppState. */
typealias ActivityState = AppState

package device

/**
 * The sign-in buttons check DeviceInfo.loading, the flag app.device.StateHolder keeps while the
 * storage scan runs.
 */
typealias DeviceInfo = app.device.StateHolder

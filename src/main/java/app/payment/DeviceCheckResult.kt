/*
 * Pairs a device check verdict with parameters describing unsuccessful checks.
 */
package app.payment

internal data class DeviceCheckResult(val isSecure: Boolean, val notSuccessParams: LinkedHashMap<*, *>)

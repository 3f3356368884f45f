// Stand-in for the device-fingerprint SDK (zone.bi.mobile, not served) that the SberPay SDK's device
// check calls: the parameters a fingerprint report can hold, named as the report's JSON keys.
package zone.bi.mobile.fingerprint.api

enum class ParameterType { Compromised, Emulator, RdpConnection, RdpConnectionDuration, Debugger, LocalIPv4 }

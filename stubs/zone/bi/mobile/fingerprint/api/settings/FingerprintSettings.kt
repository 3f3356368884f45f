// Stand-in for the device-fingerprint SDK's settings base (zone.bi.mobile, not served): what a caller
// asks the SDK to collect; the caller's subclass holds the parameters.
package zone.bi.mobile.fingerprint.api.settings

abstract class FingerprintSettings<T>

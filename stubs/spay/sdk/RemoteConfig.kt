// Stand-in for the SberPay SDK's remote config model (spay.sdk.RemoteConfig, not served), which its
// API reads from "remoteConfigAndroid"; nothing in the tree reads a field of it.
package spay.sdk

class RemoteConfig

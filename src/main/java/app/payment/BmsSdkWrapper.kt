/*
 * Builds one BmsSdk instance when the wrapper is constructed, from the given context, fingerprint
 * context provider and dependencies, and registers the wrapper as the SDK's init listener.
 */
package app.payment

import android.content.Context
import zone.bi.mobile.sdk.BmsSdk
import zone.bi.mobile.sdk.BmsSdkBuilder
import zone.bi.mobile.sdk.BmsSdkDependencies
import zone.bi.mobile.sdk.BmsSdkInitListener

class BmsSdkWrapper(
    context: Context,
    fingerprintContextProvider: FingerprintContextProvider,
    bmsSdkDependencies: BmsSdkDependencies
) :
    BmsSdkInitListener {

    /**
     * Created during construction, so the listener passed in is this wrapper itself.
     */
    val bmsSdk: BmsSdk =
        BmsSdkBuilder(context, fingerprintContextProvider, bmsSdkDependencies)
            .setSdkInitListener(this)
            .create()
}

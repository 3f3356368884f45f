// Stand-in for the device-fingerprint SDK's entry point (zone.bi.mobile.sdk, not served): the builder
// takes the context, the app's context provider and its dependencies, tells the init listener, and
// the SDK hands out its fingerprint factory. Nothing leaves the device.
package zone.bi.mobile.sdk

import android.content.Context
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory

/** What the SDK may take from the app; every member has a default. */
interface BmsSdkDependencies

/** Told when the SDK is ready. */
interface BmsSdkInitListener {
    fun onInit(sdk: BmsSdk) {}
}

/** Gives the SDK the context it works in. */
interface ContextProvider {
    fun getContext(): Context
}

class BmsSdk internal constructor(val context: Context, val dependencies: BmsSdkDependencies) {
    val apiProvider = ApiProvider()

    class ApiProvider {
        val fingerprintApi = FingerprintApi()
    }

    class FingerprintApi {
        private val factory = FingerprintSdkFactory()
        fun getFingerprintSdkFactory(): FingerprintSdkFactory = factory
    }
}

class BmsSdkBuilder(
    private val context: Context,
    private val contextProvider: ContextProvider,
    private val dependencies: BmsSdkDependencies,
) {
    private var listener: BmsSdkInitListener? = null

    fun setSdkInitListener(listener: BmsSdkInitListener) = apply { this.listener = listener }

    fun create(): BmsSdk = BmsSdk(contextProvider.getContext(), dependencies).also { listener?.onInit(it) }
}

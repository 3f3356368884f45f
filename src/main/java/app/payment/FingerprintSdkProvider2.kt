/*
 * Builds a fingerprint SDK factory by wrapping the given context, a context-based fingerprint
 * provider and default dependencies, then reading the factory through the wrapper's SDK API
 * provider.
 */
package app.payment

import android.content.Context
import okhttp3.OkHttpClient
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory

internal object FingerprintSdkProvider2 {
    @JvmStatic
    fun createFingerprintSdkFactory(context: Context, okhttp: OkHttpClient): FingerprintSdkFactory {
        // A fresh wrapper is built on every call, since the object keeps no state.
        val wrapper = BmsSdkWrapper(
            context = context,
            fingerprintContextProvider = FingerprintContextProvider(context),
            bmsSdkDependencies = BmsDependencies()
        )
        return wrapper.bmsSdk.apiProvider.fingerprintApi.getFingerprintSdkFactory()
    }
}

package app.payment

import android.content.Context
import zone.bi.mobile.sdk.ContextProvider

/** Gives the fingerprint SDK the application's context. */
class FingerprintContextProvider(private val context: Context) : ContextProvider {
    override fun getContext(): Context = context.applicationContext ?: context
}

/*
 * Provider whose get() fetches the SessionDataSource from the lazy fingerprintInteractor and wraps
 * it in a new SourceHolder on every call.
 */
package app.payment

import di.InstanceProvider
import javax.inject.Provider
import dagger.Lazy

class FingerprintProvider(
    val module: MultiDexInstaller,
    fingerprintInteractor: InstanceProvider<SessionDataSource>
) : Provider<Any> {

    val fingerprintInteractor: Lazy<SessionDataSource> = fingerprintInteractor

    override fun get(): Any {
        val sessionDataSource = fingerprintInteractor.get()
        return SourceHolder(sessionDataSource)
    }
}

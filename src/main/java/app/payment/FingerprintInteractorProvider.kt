/*
 * Dagger-style factory that builds a fingerprint-backed SessionDataSource whenever get() is
 * called.
 */
package app.payment

import dagger.internal.Factory
import javax.inject.Provider
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory

internal class FingerprintInteractorProvider(
    private val module: FingerprintSdkProvider2,
    private val fingerprintSdkFactoryProvider: Provider<FingerprintSdkFactory>,
    private val systemPropertiesProvider: Provider<MethodHolder>,
) : Factory<SessionDataSource> {

    /**
     * Each call resolves the SDK factory and the system-properties holder from their providers
     * again, and returns a new FingerprintDataSource; nothing is cached here.
     */
    override fun get(): SessionDataSource {
        val fingerprintSdkFactory: FingerprintSdkFactory = fingerprintSdkFactoryProvider.get()
        val systemProperties: MethodHolder = systemPropertiesProvider.get()
        return FingerprintDataSource(fingerprintSdkFactory, systemProperties)
    }
}

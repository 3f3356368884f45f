/*
 * Factory that builds a new PaymentCoordinator on each get(), resolving the fingerprint interactor
 * and the payment state store from their providers.
 */
package app.payment

import dagger.internal.Factory
import javax.inject.Provider

class SPayStorageProvider(
    private val module: AppModule,
    private val fingerprintInteractorProvider: Provider<FingerprintInteractor>,
    private val SPayStorageProvider: Provider<PaymentStateStore>,
) : Factory<PaymentCoordinator> {

    override fun get(): PaymentCoordinator {
        val fingerprintInteractor: FingerprintInteractor = fingerprintInteractorProvider.get()
        val storage: PaymentStateStore = SPayStorageProvider.get()
        return PaymentCoordinator(fingerprintInteractor, storage)
    }
}

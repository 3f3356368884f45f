/*
 * Provider that builds a new GetPaymentOrderUseCase on every get, taking the API, storage and
 * manager from the injected providers.
 */
package app.payment

import dagger.Lazy
import javax.inject.Provider

internal class SPayInteractorProvider(
    private val moduleProvider: AppModule,
    private val contextProvider: ApiProvider,
    private val storageProvider: Lazy<SPayStorage>,
    private val factoryProvider: ConfigProvider
) : Provider<GetPaymentOrderUseCase> {

    override fun get(): GetPaymentOrderUseCase {
        // storageProvider is a dagger Lazy, so every get after the first reuses the same storage
        // instance.
        return GetPaymentOrderUseCase(
            paymentOrderApi = contextProvider.get(),
            spayRepository = storageProvider.get(),
            spayManager = factoryProvider.get()
        )
    }
}

/*
 * Builds a new PaymentInteractor on every get() call from a config API, a storage and a data store
 * taken from its three providers.
 */
package app.payment

class PaymentViewModelProvider(
    private val appComponent: AppModule,
    private val paymentConfigProvider: ApiProvider,
    sPayStorageProvider: lg.f_2<SPayStorage>,
    private val dataProvider: ConfigProvider
) : lg.c_2<PaymentInteractor> {
    private val sPayStorageProvider: tg.a_2<SPayStorage> = sPayStorageProvider

    override fun get(): PaymentInteractor {
        // Both casts throw ClassCastException if a provider returns another type.
        val paymentConfigApi = paymentConfigProvider.get() as PaymentConfigApi
        val sPayStorage = sPayStorageProvider.get()
        val dataStore = dataProvider.get() as DataStore
        return PaymentInteractor(
            paymentConfigApi,
            sPayStorage,
            dataStore
        )
    }
}

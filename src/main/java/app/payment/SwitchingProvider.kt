/*
 * Factory that chooses what to build by providerId: 0 builds a PaymentRepository, 1 builds a
 * StickySessionInterceptor, and any other id builds a GetIpAddressUseCase. The module and provider
 * arguments are cast to different types for each id, so they must match the id or get() throws
 * ClassCastException.
 */
package app.payment

import dagger.internal.Factory
import javax.inject.Provider

class SwitchingProvider(
    private val module: Any,
    private val provider: Provider<*>,
    private val providerId: Int,
) : Factory<Any> {

    override fun get(): Any =
        when(providerId) {
            0 -> {
                val httpService: HttpService = (module as Provider<*>).get() as HttpService
                val metricsReporter: SPayDataContract = provider.get() as SPayDataContract
                PaymentRepository(httpService, metricsReporter)
            }
            1 -> {
                val cookieHolder: CookieHolder = module as CookieHolder
                val session: SessionHolder = (provider as ComposedFactory).get() as SessionHolder
                StickySessionInterceptor(cookieHolder, session)
            }
            else -> {
                val fingerprintInteractor =
                    provider.get() as FingerprintInteractor
                GetIpAddressUseCase(fingerprintInteractor)
            }
        }
}

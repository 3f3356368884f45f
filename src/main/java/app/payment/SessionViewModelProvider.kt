/*
 * Assembles a GetSessionIdWithOrderIdUseCase on each get() call. Each call fetches the API,
 * payment state store, flag set and exception handler from their providers afresh and passes them
 * to the constructor in that order.
 */
package app.payment

import lg.c_2
import lg.f_2
import tg.a_2

class SessionViewModelProvider(
    private val module: AppModule_ProvideSessionViewModelFactory,
    private val apiProvider: ApiProvider2,
    storePro: f_2<PaymentStateStore>,
    regPro: f_2<FlagSet>,
    private val sIsLogged: LoggingInterceptorProvider
) : c_2<GetSessionIdWithOrderIdUseCase> {
    private val storeProvider: a_2<PaymentStateStore> = storePro
    private val flagProvider: a_2<FlagSet> = regPro
    override fun get(): GetSessionIdWithOrderIdUseCase {
        // The casts throw ClassCastException if the providers return other types.
        val api = apiProvider.get() as PaymentApi2
        val store = storeProvider.get()
        val flag = flagProvider.get()
        val strategy = sIsLogged.get() as ExceptionHandler
        return GetSessionIdWithOrderIdUseCase(api, store, flag, strategy)
    }
}

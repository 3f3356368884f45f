/*
 * A provider whose get() builds one of two objects, depending on which constructor created it.
 * Kind 0 combines an API provider, storage and a config store into a PaymentFlowHandler. Kind 1
 * combines test parameters, a Context and a reporter into a metrics object. The three provider
 * fields are resolved on every get() call, so each call builds a new instance.
 */
package app.payment

import android.content.Context
import com.yandex.metrica.IReporter
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters

class ProviderFactory : lg.c_2<Any> {
    val kind: Int
    val owner: Any
    val contextProvider: tg.a_2<*>
    val paramsProvider: tg.a_2<*>
    val reporterProvider: tg.a_2<*>

    constructor(
        owner: AppModule,
        contextProvider: ApiProviderFactory,
        paramsProvider: lg.f_2<*>,
        reporterProvider: ConfigStoreFactory
    ) {
        kind = 0
        this.owner = owner
        this.contextProvider = contextProvider
        this.paramsProvider = paramsProvider
        this.reporterProvider = reporterProvider
    }

    /**
     * This constructor takes paramsProvider before contextProvider, the reverse of the first, but
     * assigns each to its own field.
     */
    constructor(
        owner: MetricsHolder,
        paramsProvider: lg.c_2<*>,
        contextProvider: lg.c_2<*>,
        reporterProvider: tg.a_2<*>
    ) {
        kind = 1
        this.owner = owner
        this.paramsProvider = paramsProvider
        this.contextProvider = contextProvider
        this.reporterProvider = reporterProvider
    }

    // kind задаёт, какую зависимость собирает этот провайдер
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val module = owner as AppModule
                // Each field is cast back to the concrete type its constructor accepted; a
                // provider that returns a different type throws ClassCastException.
                val apiProvider = (contextProvider as ApiProviderFactory).get() as ApiProvider
                val storage = paramsProvider.get() as SPayStorage
                val configProvider = (reporterProvider as ConfigStoreFactory).get() as ConfigStore
                PaymentFlowHandler(apiProvider, storage, configProvider)
            }
            else -> {
                val holder = owner as MetricsHolder
                val parameters = paramsProvider.get() as TestParameters
                val context = contextProvider.get() as Context
                val reporter = reporterProvider.get() as IReporter
                ru.evtatia.sdk.kassa.payments.metrics.o_2(
                    parameters.showLogs,
                    context,
                    ru.evtatia.sdk.kassa.payments.metrics.j_2(reporter)
                )
            }
        }
    }
}

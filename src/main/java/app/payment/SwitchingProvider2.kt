/*
 * Acts as a provider that builds one of two objects from the same four injected providers, picked
 * by kind. Kind 0 builds a PaymentScenarioHandler, and any other kind builds a z_2. Each
 * provider's value is cast to the type that slot needs, so a mismatched value fails with
 * ClassCastException when get runs.
 */
package app.payment

import android.content.Context
import lg.c_2
import lg.f_2
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.config.e_2
import ru.evtatia.sdk.kassa.payments.di.module.z_2
import tg.a_2

internal class SwitchingProvider2(
    val module: Any,
    val contextProvider: c_2<*>,
    val parametersProvider: f_2<*>,
    val configProvider: a_2<*>,
    val testParametersProvider: c_2<*>,
    val kind: Int
) : c_2<Any> {
    override fun get(): Any =
        when (kind) {
            // For kind 0 the slots take other meanings: the context provider supplies the API, and
            // the config provider supplies the state store.
            0 -> PaymentScenarioHandler(
                api = (contextProvider.get()) as PaymentApi2,
                dataContract = (parametersProvider.get()) as SPayDataContract,
                storage = (configProvider.get()) as PaymentStateStore,
                orderScreenInteractor = (testParametersProvider.get()) as OrderScreenInteractor,
            )
            else -> {
                val context = (contextProvider.get()) as Context
                val paymentParameters = (parametersProvider.get()) as PaymentParameters
                val configRepository = (configProvider.get()) as e_2
                val testParameters = (testParametersProvider.get()) as TestParameters
                // z_2 takes the test parameters before the config repository, unlike the order in
                // which they are read.
                z_2(context, paymentParameters, testParameters, configRepository)
            }
        }
}

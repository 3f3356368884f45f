/*
 * Acts as a Dagger factory whose id decides what get constructs. Each call resolves its providers
 * and builds a fresh instance. A cast fails if a provider yields an unexpected type.
 */
package app.payment

import dagger.internal.Factory
import dagger.internal.Provider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters

// Serves two bindings chosen by id: 0 builds OrderBottomSheetViewModel, any other id
// builds the payment method info implementation picked by the test parameters.
class PaymentMethodInfoProvider(
    private val source: Any,
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val id: Int
) : Factory<Any> {

    override fun get(): Any = when (id) {
        0 -> {
            // For id 0 the source itself supplies the error reporter, while the two providers
            // supply the data contract and the flag set.
            val errorReporter = (source as ErrorReporterFactory).get() as ErrorReporter
            val sPayDataContract = firstProvider.get() as SPayDataContract
            val flagSet = secondProvider.get() as FlagSet
            OrderBottomSheetViewModel(errorReporter, sPayDataContract, flagSet)
        }

        else -> {
            // The payments API is resolved before the mock check, so it is fetched in both
            // branches.
            val paymentsApi = firstProvider.get() as ru.evtatia.sdk.kassa.payments.api.c_2
            val testParameters = secondProvider.get() as TestParameters
            // A non-null mock configuration selects the implementation built without the payments
            // API; otherwise the API is passed in.
            if (testParameters.mockConfiguration != null) {
                ru.evtatia.sdk.kassa.payments.paymentMethodInfo.b_2()
            } else {
                ru.evtatia.sdk.kassa.payments.paymentMethodInfo.a_2(paymentsApi)
            }
        }
    }
}

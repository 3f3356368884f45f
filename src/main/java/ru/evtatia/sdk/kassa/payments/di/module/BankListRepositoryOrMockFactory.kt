/*
 * Chooses by caseIndex, set once at construction, between building an SBP bank list repository and
 * resolving a process payment auth repository. The two injected sources change meaning with the
 * case: SbpApi and PaymentsApi for case 0, TestParameters and ApiV3PaymentAuthRepository for any
 * other value. A wrong pairing ends in a ClassCastException.
 */
package ru.evtatia.sdk.kassa.payments.di.module

import ru.evtatia.sdk.kassa.payments.api.PaymentsApi
import ru.evtatia.sdk.kassa.payments.api.SbpApi
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.SbpBankListRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.ApiV3PaymentAuthRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.MockProcessPaymentAuthRepository

class BankListRepositoryOrMockFactory(
    module: Any,
    firstProvider: lg.f_2<*>,
    secondProvider: tg.a_2<*>,
    caseIndex: Int
) : lg.c_2<Any> {
    @JvmField
    val caseIndex: Int = caseIndex

    @JvmField
    val module: Any = module

    @JvmField
    val firstProvider: tg.a_2<*> = firstProvider

    @JvmField
    val secondProvider: tg.a_2<*> = secondProvider

    override fun get(): Any {
        when (this.caseIndex) {
            // Case 0 only: every call wraps the two APIs in a new SbpBankListRepository.
            0 -> {
                val sbpApiProvider = this.firstProvider.get() as SbpApi
                val paymentsApiProvider = this.secondProvider.get() as PaymentsApi
                return SbpBankListRepository(sbpApiProvider, paymentsApiProvider)
            }

            else -> {
                val testParameters = this.firstProvider.get() as TestParameters
                val apiV3PaymentAuthRepository = this.secondProvider.get() as ApiV3PaymentAuthRepository
                // Any non-null mockConfiguration yields a new MockProcessPaymentAuthRepository,
                // while null returns the fetched real repository.
                return if (testParameters.mockConfiguration != null)
                    MockProcessPaymentAuthRepository() else apiV3PaymentAuthRepository
            }
        }
    }
}

/*
 * Produces one of two objects from the same pair of injected sources, chosen by caseIndex fixed at
 * construction: case 0 builds a BankListInteractor from a Context and a BankListRepository, and
 * any other value returns a payment auth type repository. Every get() call builds a fresh object,
 * except when the existing real repository is returned.
 */
package ru.evtatia.sdk.kassa.payments.di.module

import android.content.Context

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.BankListInteractor
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.BankListRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.ApiV3PaymentAuthRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.MockPaymentAuthTypeRepository

class BankListOrPaymentAuthFactory(
    module: Any,
    firstProvider: lg.d_2<*>,
    secondProvider: lg.f_2<*>,
    caseIndex: Int
) : lg.c_2<Any> {
    @JvmField
    val module: Any = module

    @JvmField
    val firstProvider: lg.c_2<*> = firstProvider

    @JvmField
    val secondProvider: tg.a_2<*> = secondProvider

    @JvmField
    val caseIndex: Int = caseIndex

    override fun get(): Any {
        when (caseIndex) {
            0 ->
                return BankListInteractor(firstProvider.get() as Context, secondProvider.get() as BankListRepository)
            else -> {
                // Both sources are read before the mock check, so the real repository is fetched
                // even when the mock is returned.
                val testParameters = firstProvider.get() as TestParameters
                val apiV3PaymentAuthRepository = secondProvider.get() as ApiV3PaymentAuthRepository
                // Mock configuration replaces the real repository
                return if (testParameters.mockConfiguration != null)
                    MockPaymentAuthTypeRepository() else apiV3PaymentAuthRepository
            }
        }
    }
}

package app.payment

import dagger.internal.Factory
import dagger.internal.Provider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters

// Serves two bindings chosen by id: 0 builds SPayUseCase, any other id the tokens storage,
// which is replaced by a mock holding a fixed token when test parameters carry a mock configuration.
class AuthModuleProvider(
    private val source: Any,
    private val firstProvider: Factory<*>,
    private val secondProvider: Provider<*>,
    private val id: Int
) : Factory<Any> {

    override fun get(): Any = when (id) {
        0 -> {
            val sPayRepository = firstProvider.get() as SPayRepository
            // This provider itself must be an SPayUseCaseDependencyProvider, or the cast throws
            // ClassCastException.
            val dependency =
                (secondProvider as SPayUseCaseDependencyProvider).get() as SPayUseCaseDependency
            SPayUseCase(sPayRepository, dependency)
        }

        else -> {
            val testParameters = firstProvider.get() as TestParameters
            // Fetched before the check, so the storage provider is called even when the mock is
            // returned.
            val tokensStorage = secondProvider.get() as ru.evtatia.sdk.kassa.payments.secure.h_2
            // A non-null mock configuration returns a new object on every call, holding a fixed
            // token.
            if (testParameters.mockConfiguration != null) {
                ru.evtatia.sdk.kassa.payments.paymentAuth.di.a_2().apply { a = "paymentAuthToken" }
            } else {
                tokensStorage
            }
        }
    }
}

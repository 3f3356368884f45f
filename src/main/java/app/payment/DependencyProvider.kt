/*
 * Dagger factory that serves one of two dependencies, chosen by index. Index 0 creates PaymentApi
 * from the provided Retrofit; any other index passes the provided LogoutRepository to d_2 and
 * returns its result.
 */
package app.payment

import dagger.internal.Factory
import retrofit2.Retrofit
import ru.evtatia.sdk.kassa.payments.logout.LogoutRepository

internal class DependencyProvider(
    private val source: Any?,
    block: dagger.internal.Provider<*>,
    private val index: Int,
) : Factory<Any> {
    private val block: javax.inject.Provider<*> = block
    override fun get(): Any {
        return when (index) {
            // Each get() creates a new service, and the cast fails if block yields something other
            // than Retrofit.
            0 -> (block.get() as Retrofit).create(PaymentApi::class.java)
            else -> {
                val value3 = ru.evtatia.sdk.kassa.payments.logout.d_2(block.get() as LogoutRepository)
                value3
            }
        }
    }
}

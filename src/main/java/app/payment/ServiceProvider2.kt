/*
 * A javax.inject.Provider whose index chooses what get builds, with a new instance on each call.
 * Index 0 gives a CardSelectionViewModel from the module's ServiceFactory product and the data
 * provider. Index 1 gives a t_2 around an r_2 gateway, and any other index gives a c_2 over a
 * TransferDataRepository.
 */
package app.payment

import javax.inject.Provider
import di.ProviderSource
import ru.evtatia.sdk.auth.transferData.TransferDataRepository
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.r_2
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.t_2
import ru.evtatia.sdk.kassa.payments.userAuth.c_2

public class ServiceProvider2 public constructor(
    private val module: Any,
    private val dataProvider: ProviderSource,
    private val index: Int
) : Provider<Any?> {

    public override fun `get`(): Any {
        when (index) {
            0 -> {
                return CardSelectionViewModel(
                    (module as ServiceFactory).`get`() as AnalyticsReporter,
                    (dataProvider.get() as SPayDataContract)
                )
            }
            1 -> {
                val gateway = dataProvider.get() as r_2
                return t_2(gateway)
            }
        }
        return c_2((dataProvider.get() as TransferDataRepository))
    }
}

/*
 * Depending on caseIndex fixed at construction, builds either an Encrypter wired to key and IV
 * storage or an ApiHostProvider for the configured hosts. The two injected sources are cast
 * differently per case: IvStorage and KeyStorage for 0, and TestParameters and ConfigRepository
 * for any other value. The caller must therefore supply them in that order.
 */
package ru.evtatia.sdk.kassa.payments.di.module

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository
import ru.evtatia.sdk.kassa.payments.config.StorageReader
import ru.evtatia.sdk.kassa.payments.http.ApiHostProvider
import ru.evtatia.sdk.kassa.payments.secure.Encrypter
import ru.evtatia.sdk.kassa.payments.secure.IvStorage
import ru.evtatia.sdk.kassa.payments.secure.KeyStorage

class SecureOrHttpConfigFactory(
    module: Any,
    firstProvider: tg.a_2<*>,
    secondProvider: lg.f_2<*>,
    caseIndex: Int
) : lg.c_2<Any> {
    @JvmField
    val firstProvider: tg.a_2<*> = firstProvider

    @JvmField
    val secondProvider: tg.a_2<*> = secondProvider

    @JvmField
    val caseIndex: Int = caseIndex

    @JvmField
    val module: Any = module

    override fun get(): Any {
        when (caseIndex) {
            0 -> {
                val ivStorage = firstProvider.get() as IvStorage
                val keyStorage = secondProvider.get() as KeyStorage
                return Encrypter(1, EncryptionKeyProvider(keyStorage), StorageReader(ivStorage, 1))
            }
            else -> {
                val testParameters = firstProvider.get() as TestParameters
                val configRepository = secondProvider.get() as ConfigRepository
                // Host choice combines the config repository with the host parameters from
                // TestParameters.
                return ApiHostProvider(configRepository, testParameters.hostParameters)
            }
        }
    }
}

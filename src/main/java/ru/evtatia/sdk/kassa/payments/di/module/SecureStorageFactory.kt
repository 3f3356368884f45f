/*
 * Builds a new Decrypter on each get(), taking the key through DecryptionKeyProvider over
 * KeyStorage and the IV through DecryptionIvProvider over IvStorage.
 */
package ru.evtatia.sdk.kassa.payments.di.module

import app.payment.DexInstaller

import ru.evtatia.sdk.kassa.payments.secure.Decrypter
import ru.evtatia.sdk.kassa.payments.secure.IvStorage
import ru.evtatia.sdk.kassa.payments.secure.KeyStorage

class SecureStorageFactory(
    @JvmField val module: DexInstaller,
    @JvmField val ivStorageProvider: tg.a_2<IvStorage>,
    @JvmField val keyStorageProvider: tg.a_2<KeyStorage>
) : lg.c_2<Any> {

    override fun get(): Any {
        val ivStorage = ivStorageProvider.get()
        val keyStorage = keyStorageProvider.get()
        // The first constructor argument is 2 here, while the Encrypter in
        // SecureOrHttpConfigFactory gets 1.
        return Decrypter(2, DecryptionKeyProvider(keyStorage), DecryptionIvProvider(ivStorage))
    }
}

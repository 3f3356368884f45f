// Stand-in for the card-payment SDK's DI modules and key sources (not served): the navigation
// module and the providers of the stored key and IV that its ciphers are built with.
package ru.evtatia.sdk.kassa.payments.di.module

import ru.evtatia.sdk.kassa.payments.secure.IvStorage
import ru.evtatia.sdk.kassa.payments.secure.KeyStorage

class NavigationModule

class EncryptionKeyProvider(private val storage: KeyStorage) : () -> ByteArray? {
    override fun invoke(): ByteArray? = storage.key
}

class DecryptionKeyProvider(private val storage: KeyStorage) : () -> ByteArray? {
    override fun invoke(): ByteArray? = storage.key
}

class DecryptionIvProvider(private val storage: IvStorage) : () -> ByteArray? {
    override fun invoke(): ByteArray? = storage.iv
}

// Stand-in for the card-payment SDK's configuration (not served): its stored configuration and a
// reader of a stored value.
package ru.evtatia.sdk.kassa.payments.config

import ru.evtatia.sdk.kassa.payments.secure.IvStorage

class ConfigRepository

/** Reads the IV [storage] holds ([mode] is the cipher's). */
class StorageReader(val storage: IvStorage, val mode: Int) : () -> ByteArray? {
    override fun invoke(): ByteArray? = storage.iv
}

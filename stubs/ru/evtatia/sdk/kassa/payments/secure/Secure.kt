// Stand-in for the card-payment SDK's secure storage (not served): the stored user token, the
// stored key and IV, and the cipher wrappers built over them. No key is ever stored here.
package ru.evtatia.sdk.kassa.payments.secure

class TokensStorage {
    var userAuthToken: String? = null
}

class IvStorage {
    var iv: ByteArray? = null
}

class KeyStorage {
    var key: ByteArray? = null
}

/** A cipher in [mode] with its key and IV sources. */
class Encrypter(val mode: Int, val keyProvider: () -> ByteArray?, val ivProvider: () -> ByteArray?)

class Decrypter(val mode: Int, val keyProvider: () -> ByteArray?, val ivProvider: () -> ByteArray?)

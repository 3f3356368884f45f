/*
 * Decrypts a Base64 string to bytes, building a fresh AES cipher on each call from the native key
 * and IV; get is an alias for decrypt.
 */
package cache

import ru.evsania.lib_crypto.NativeLib
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// Opens the server's encrypted payloads: Base64 of AES/CBC/PKCS5, key and IV (hex) from NativeLib.
class RequestCache {
    private val nativeLib by lazy { NativeLib() }

    fun decrypt(data: String): ByteArray? {
        if (data.isBlank()) return null
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(hex(nativeLib.getCbcKey()), "AES"), IvParameterSpec(hex(nativeLib.getCbcVector())))
        // Bad Base64 or wrong padding throws an exception instead of returning null.
        return cipher.doFinal(Base64.getDecoder().decode(data.trim()))
    }

    fun get(data: String): ByteArray? = decrypt(data)

    /**
     * Reads two hex digits per byte; an odd trailing digit is dropped.
     */
    private fun hex(value: String): ByteArray =
        ByteArray(value.length / 2) { value.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}

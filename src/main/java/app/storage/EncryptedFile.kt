/*
 * Opens files for streaming decryption or encryption with a Tink StreamingAead whose keyset is
 * stored in shared preferences and wrapped by the Android Keystore key named by masterKeyAlias.
 * Each function follows the same order: register the streaming config, build the keyset manager,
 * get the primitive, check the file, then wrap the raw file stream. The file name's UTF-8 bytes
 * are the associated data, so a file only decrypts under the name it was written with.
 */
package app.storage

import android.content.Context
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import i5.a_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException

/**
 * Must be set before either function runs, since the `!!` below throws NullPointerException while
 * it is null.
 */
@JvmField
var masterKeyAlias : String? = null

@Throws(GeneralSecurityException::class, IOException::class)
fun openDecryptingStream(context: Context, file: File): a_2.a_3 {
    val fileEncryptionScheme = a_2.c_2.AES256_GCM_HKDF_4KB
    StreamingAeadConfig.register()
    // Both functions use identical preference names, so the reader loads the same keyset the
    // writer used.
    val streamingKeysetManager: AndroidKeysetManager = AndroidKeysetManager.Builder()
        .withKeyTemplate(fileEncryptionScheme.a)
        .withSharedPref(context,
            "__androidx_security_crypto_encrypted_file_keyset__",
            "__androidx_security_crypto_encrypted_file_pref__")
        .withMasterKeyUri("android-keystore://"
            + masterKeyAlias!!
        )
        .build()
    val streamingAead: StreamingAead = streamingKeysetManager!!.keysetHandle.getPrimitive(
        StreamingAead::class.java
    )

    // A missing file raises IOException naming the file rather than failing in the stream
    // constructor.
    if (!file.exists())
        throw IOException("file doesn't exist: ${file.name}")

    val fileInputStream = FileInputStream(file)

    val decryptingStream = streamingAead.newDecryptingStream(
        fileInputStream, file.name.toByteArray(StandardCharsets.UTF_8)
    )
    return a_2.a_3(
        fileInputStream.fd, decryptingStream
    )
}

@Throws(GeneralSecurityException::class, IOException::class)
fun openEncryptingStream(context: Context?, file: File): a_2.b_2 {
    val fileEncryptionScheme = a_2.c_2.AES256_GCM_HKDF_4KB
    StreamingAeadConfig.register()

    val streamingKeysetManager = AndroidKeysetManager.Builder()
        .withKeyTemplate(fileEncryptionScheme.a)
        .withSharedPref(context,
            "__androidx_security_crypto_encrypted_file_keyset__",
            "__androidx_security_crypto_encrypted_file_pref__")
        .withMasterKeyUri("android-keystore://"
            + masterKeyAlias!!)
        .build()
    val streamingAead = streamingKeysetManager.keysetHandle.getPrimitive(StreamingAead::class.java)

    // Refuses existing files because FileOutputStream would truncate their ciphertext.
    if (file.exists())
        throw IOException("output file already exists, please use a new file: ${file.name}")

    val fileOutputStream = FileOutputStream(file)

    val encryptingStream: OutputStream = streamingAead.newEncryptingStream(
        fileOutputStream, file.name.toByteArray(StandardCharsets.UTF_8)
    )
    return a_2.b_2(
        fileOutputStream.fd, encryptingStream
    )
}

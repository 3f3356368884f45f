/*
 * Writes a PemObject as a BEGIN/END CERTIFICATE block. The content is Base64-encoded and written
 * in lines of at most 64 characters. Each chunk is copied through the reusable 64-char buffer
 * field before it is written.
 */
package app.crypto.pem

import app.encoding.Base64Encoder
import java.io.BufferedWriter
import java.io.IOException
import java.io.StringWriter

class PemWriter(writer: StringWriter) : BufferedWriter(writer) {
    val buffer = CharArray(64)

    init {
        System.lineSeparator()
    }

    @Throws(IOException::class)
    fun writeObject(pemObject: PemObject) {
        write("-----BEGIN CERTIFICATE-----")
        newLine()

        val headers = pemObject.headers
        if (headers.isNotEmpty()) {
            for (hdr in headers) {
                val header = hdr as SingletonMarker
                // headers keep no name or value
                write(null as String?)
                write(": ")
                write(null as String?)
                newLine()
            }
            newLine()
        }

        val encoded = Base64Encoder.encode(pemObject.content)

        var i = 0
        // For example, 150 encoded characters give lines of 64, 64 and 22. The inner loop stops at
        // the buffer size or at the end of the data, and the final step past the end ends the
        // outer loop.
        while (i < encoded.size) {
            var j = 0
            while (j != this.buffer.size && i + j < encoded.size) {
                this.buffer[j] = (encoded[i + j].toInt() and 0xffff).toChar()
                j++
            }
            write(this.buffer, 0, j)
            newLine()
            i += this.buffer.size
        }
        write("-----END CERTIFICATE-----")
        newLine()
    }
}

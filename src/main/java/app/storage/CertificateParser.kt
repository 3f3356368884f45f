/*
 * Turns a certificate setting into X.509 certificates. A string starting with an inline or name
 * marker is scanned for each PEM begin marker, and every block is parsed in turn. Any other string
 * is opened as a file path and yields one certificate.
 */
package app.storage

import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.Vector

object CertificateParser {

    @JvmStatic
    @Throws(FileNotFoundException::class, CertificateException::class)
    fun parseCertificates(certificateString: String): Array<Certificate> {
        val cf = CertificateFactory.getInstance("X.509")
        val certificates = Vector<Certificate>()
        val certs: Array<Certificate>

        if (certificateString.startsWith("[[INLINE]]") || certificateString.startsWith("[[NAME]]")) {
            // Inline certificates
            val begin = "-----BEGIN CERTIFICATE-----"
            var nextInd = certificateString.indexOf(begin)
            do {
                // A missing marker gives -1, which is clamped to 0, so the whole string is parsed.
                // The factory reads one certificate from the substring and ignores the text after
                // it.
                val beginIndex = maxOf(0.0, nextInd.toDouble()).toInt()
                val certData = certificateString.substring(beginIndex)
                certificates.add(cf.generateCertificate(ByteArrayInputStream(certData.toByteArray(Charsets.UTF_8))))
                // The search starts at beginIndex + 1 to skip the marker just used. For example,
                // blocks at 10 and 900 give two passes, and then -1 ends the loop.
                nextInd = certificateString.indexOf(begin, beginIndex + 1)
            } while (nextInd > 0)
            certs = certificates.toTypedArray()
        } else {
            // Path of a certificate file
            val cert = FileInputStream(certificateString).use { fileStream -> cf.generateCertificate(fileStream) }
            certs = arrayOf(cert)
        }
        return certs
    }

}

package app.encoding

// Base64 (standard alphabet, padded) for the Basic auth header.
object Base64Encoder {
    fun encode(data: ByteArray): ByteArray = java.util.Base64.getEncoder().encode(data)
}

package coil

import okhttp3.OkHttpClient

/**
 * Creates the default [OkHttpClient] when the lazy call factory is first accessed.
 */
object HttpClientFactory : () -> OkHttpClient {
    /**
     * Each call makes a new client; the wrapping lazy calls it at most once per loader.
     */
    override fun invoke(): OkHttpClient {
        return OkHttpClient()
    }
}

package app.payment

import okhttp3.OkHttpClient

/**
 * Возвращает переданный при создании OkHttpClient.
 */
class OkHttpClientProvider(val client: OkHttpClient) : () -> OkHttpClient {
    /**
     * Every call returns the same instance; no new client is built.
     */
    override fun invoke(): OkHttpClient = client
}

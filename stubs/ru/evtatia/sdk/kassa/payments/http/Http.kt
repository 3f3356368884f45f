// Stand-in for the card-payment SDK's HTTP set-up (not served): the OkHttp client builder and the
// interceptors that put the shop's application key and the user's tokens on each request.
package ru.evtatia.sdk.kassa.payments.http

import android.content.Context
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import ru.evtatia.sdk.kassa.payments.checkoutParameters.HostParameters
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage

object HttpClientBuilders {
    /** A client builder; with [showLogs] it logs request bodies. */
    fun create(context: Context, showLogs: Boolean, isDevHost: Boolean): OkHttpClient.Builder =
        OkHttpClient.Builder().apply {
            if (showLogs) addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
}

/** Puts the shop's client application key on each request. */
class ClientApplicationKeyInterceptor(private val key: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $key").build())
}

/** Puts the user's stored token, if any, on each request. */
class TokensInterceptor(private val storage: TokensStorage) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = storage.userAuthToken ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Wallet-Authorization", "Bearer $token").build())
    }
}

/** The SDK's API host, from its configuration and the host parameters. */
class ApiHostProvider(val configRepository: ConfigRepository, val hostParameters: HostParameters)

/*
 * Assembles an OkHttpClient from four injected values. The context and TestParameters set logging
 * and dev-host handling in the shared builder, then an application-key interceptor and a token
 * interceptor are added. Each get() builds a new client.
 */
package ru.evtatia.sdk.kassa.payments.di.module

import android.content.Context

import app.payment.StringResources

import okhttp3.OkHttpClient

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.http.ClientApplicationKeyInterceptor
import ru.evtatia.sdk.kassa.payments.http.HttpClientBuilders
import ru.evtatia.sdk.kassa.payments.http.TokensInterceptor
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage

class HttpClientFactory(
    module: StringResources,
    contextProvider: lg.c_2<Context>,
    testParametersProvider: lg.c_2<TestParameters>,
    clientKeyProvider: lg.d_2<*>,
    tokensStorageProvider: tg.a_2<TokensStorage>
) : lg.c_2<Any> {
    @JvmField
    val module: StringResources = module

    @JvmField
    val contextProvider: tg.a_2<Context> = contextProvider

    @JvmField
    val testParametersProvider: tg.a_2<TestParameters> = testParametersProvider

    @JvmField
    val clientKeyProvider: lg.c_2<*> = clientKeyProvider

    @JvmField
    val tokensStorageProvider: tg.a_2<TokensStorage> = tokensStorageProvider

    override fun get(): Any {
        val context = this.contextProvider.get()
        val testParameters = this.testParametersProvider.get()
        // The client key arrives untyped and is cast to String, so a non-string value fails here
        // with ClassCastException.
        val clientApplicationKey = this.clientKeyProvider.get() as String
        val tokenStorage = this.tokensStorageProvider.get()
        val okHttpClient = HttpClientBuilders.create(context, testParameters.showLogs, testParameters.hostParameters.isDevHost)
        // OkHttp runs application interceptors in the order added, so the key interceptor sees
        // each request before the token interceptor.
        okHttpClient.addInterceptor(ClientApplicationKeyInterceptor(clientApplicationKey))
        okHttpClient.addInterceptor(TokensInterceptor(tokenStorage))
        val build: OkHttpClient = okHttpClient.build()
        // The finished client is passed to c0.g_2.h before it is returned.
        c0.g_2.h(build)
        return build
    }
}

/*
 * Builds an OkHttpClient with only the shared builder settings, without the key or token
 * interceptors, and makes a new one on each get().
 */
package ru.evtatia.sdk.kassa.payments.di.module

import android.content.Context

import app.payment.StringResources

import okhttp3.OkHttpClient

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.http.HttpClientBuilders

class PlainHttpClientFactory(
    module: StringResources,
    contextProvider: lg.c_2<Context>,
    testParametersProvider: lg.c_2<TestParameters>
) : lg.c_2<Any> {
    @JvmField
    val module: StringResources = module

    @JvmField
    val contextProvider: tg.a_2<Context> = contextProvider

    @JvmField
    val testParametersProvider: tg.a_2<TestParameters> = testParametersProvider

    override fun get(): Any {
        val context = this.contextProvider.get()
        val testParameters = this.testParametersProvider.get()
        // Logging follows testParameters.showLogs and dev-host handling follows
        // hostParameters.isDevHost; the client is handed to c0.g_2.h before it is returned.
        val okHttpClient = HttpClientBuilders.create(context, testParameters.showLogs, testParameters.hostParameters.isDevHost)
        val build: OkHttpClient = okHttpClient.build()
        c0.g_2.h(build)
        return build
    }
}

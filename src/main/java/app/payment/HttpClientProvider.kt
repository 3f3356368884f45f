/*
 * Builds a Coil ImageLoader that uses the injected OkHttpClient for network loading and registers
 * one extra component.
 */
package app.payment

import android.content.Context
import coil.ImageLoader
import dagger.internal.Factory
import okhttp3.OkHttpClient

class HttpClientProvider(
    private val module: ImageLoaderModule,
    private val contextProvider: Factory<*>,
    private val httpClientProvider: OkHttpClientFactory
) : Factory<ImageLoader> {

    /**
     * Resolves the context and client on every call, so each get returns a newly built
     * ImageLoader.
     */
    override fun get(): ImageLoader {
        val context = contextProvider.get() as Context
        val client = httpClientProvider.get() as OkHttpClient
        return ImageLoader.Builder(context)
            .okHttpClient { client }
            .components { add(o6.t_2.a_2(0)) }
            .build()
    }
}

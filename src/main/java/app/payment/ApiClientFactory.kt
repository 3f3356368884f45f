/*
 * Builds the payment OkHttpClient in two steps. configureBuilder sets the timeout, TLS and
 * interceptors on a new builder. buildPinnedClient then adds host checks and certificate pins and
 * builds the client. The two methods share no state, so the caller passes the builder returned by
 * the first into the second, in that order, to get both sets of settings.
 */
package app.payment

import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Фабрика OkHttpClient. Тайм-аут чтения установлен на 20 000 мс.
 */
class ApiClientFactory {

    @JvmField
    var valuePair: Pair<String, String>? = null

    companion object {

        @JvmStatic fun configureBuilder(
            sslInteractor: TlsConfig,
            authInterceptor: Interceptor,
            logInterceptor: HttpLoggingInterceptor,
        ): OkHttpClient.Builder {
            val builder = OkHttpClient().newBuilder()
                .readTimeout(20_000, TimeUnit.MILLISECONDS)
            // The trust manager and socket factory come from the same TlsConfig, and OkHttp uses
            // this trust manager to rebuild the certificate chain that CertificatePinner checks.
            val trustManager: X509TrustManager = sslInteractor.getTrustManager()
            val socketFactory = sslInteractor.getSslContext().socketFactory
            // The auth interceptor is an application interceptor, so it runs once per call. The
            // log interceptor is a network interceptor, so it runs for every network request,
            // including redirects and retries.
            return builder
                .sslSocketFactory(socketFactory, trustManager)
                .addInterceptor(authInterceptor)
                .addNetworkInterceptor(logInterceptor)
        }

        @JvmStatic fun buildPinnedClient(builder: OkHttpClient.Builder): OkHttpClient {
            val allowedDomains = listOf(
                "gate1.spaymentsplus.ru",
                "cms-res.online.melrano.ru",
                "psi.gate1.spaymentsplus.ru",
                "ift.gate1.spaymentsplus.ru",
                "test.stat.online.melrano.ru",
                "ecomtest.melrano.ru",
                "ift.gate2.spaymentsplus.ru",
                "platichastyami.ru",
            )
            // Only five of the eight allowed hosts get pins. A host given two pins passes when
            // either one matches, and the other three hosts are not pinned.
            val certificatePinner = CertificatePinner.Builder()
                .add("gate1.spaymentsplus.ru", "sha256/7elmVcrqe5LqpkOcZLcur1PUzJuCB56JAjzUweAxS2E=")
                .add("ift.gate1.spaymentsplus.ru", "sha256/AcoaewjULXO16biY5lTYoeDGuovoBDGKMgwh3fyDjDY=", "sha256/BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco=")
                .add("cms-res.online.melrano.ru", "sha256/Ei1eHlfkJAM6yEvZMEz/u6geFBk7ZYkeJFMGkTLJZ+c=")
                .add("test.stat.online.melrano.ru", "sha256/6X/tipg/L8FK8Oc1cjhP4TcNp/U8JnO3GO4yMUhDe8g=")
                .add("ift.gate2.spaymentsplus.ru", "sha256/ilPFlvGVgUY9unTxWhbEXXgAdgENG9LPA3sSylAFQXA=")
                .build()
            return builder
                .hostnameVerifier(ListHostnameVerifier(allowedDomains))
                .certificatePinner(certificatePinner)
                .build()
        }
    }
}

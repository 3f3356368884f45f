/*
 * Executes HttpRequest objects over a shared OkHttp client on the IO dispatcher and returns the
 * status code with the body text. Each request is translated into an OkHttp request (POST with the
 * body, or GET), its headers are copied and a fixed User-Agent is appended. The call then runs
 * blocking inside the coroutine, and both the outgoing and the received data are logged.
 */
package app.web

import android.net.TrafficStats
import app.errors.recordException
import app.logging.Loggable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

class WebClient: Loggable  {

    /**
     * Each of the call, connect, write and read limits is 60 seconds.
     */
    private val client = OkHttpClient.Builder()
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

    suspend fun call(request: HttpRequest): RequestResultData {
        return withContext(Dispatchers.IO) {
            // флаг тегирования трафика не задан
            val trafficTagEnabled: Boolean? = null
            try {
                if (trafficTagEnabled == true) {
                    TrafficStats.setThreadStatsTag(request.method)
                }
            } catch (e: Exception) {
                e.recordException(true)
            }
            log(getClassTag(), "New call [${request.url}], [${request.body}]")
            val builder = okhttp3.Request.Builder()
                .url(request.url)

            // Any method code other than METHOD_POST is sent as GET, and the body is then not
            // sent.
            val builderTemp = if (request.method == HttpRequest.METHOD_POST) {
                builder.post(request.body.toRequestBody())
            } else {
                builder.get()
            }

            request.headers.forEach{
                builderTemp.addHeader(it.key, it.value)
            }
            builderTemp.addHeader("User-Agent", "AndroidWebClient/0.1")
            val requestOk = builderTemp.build()
            val response: Response = client.newCall(requestOk).execute()
            val responseBody = response.body!!.string()
            log(getClassTag(), "Call result [${response.code}] = [$responseBody]")
            RequestResultData(response.code, responseBody)
        }
    }
}

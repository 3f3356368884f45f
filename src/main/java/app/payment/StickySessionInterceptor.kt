/*
 * Stamps each outgoing OkHttp request with tracing headers and carries a sticky-session cookie
 * pair across calls. The pair lives in cookies.cookies. It is read before the request goes out and
 * replaced after any response that carries both the set-cookie and x-pod-sticky headers. Between
 * those steps the interceptor reports 404 responses and socket timeouts through AnalyticsReporter
 * and logs the request and the response.
 */
package app.payment

import java.net.SocketTimeoutException
import java.util.UUID
import app.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

//Класс обеспечивающий корректный обмен между клиентом и сервером
class StickySessionInterceptor(
    val cookies: ApiClientFactory,
    val globalExceptionHandler: SessionHolder
) : Interceptor {

    //метод отправки запроса в Api
    //заголовки : RqUID,UserTm,Accept-Language
    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()
        val stickyRequest = with(initialRequest) {
            // The first element of the pair gates both headers: when it is empty, neither Cookie
            // nor x-pod-sticky is sent, even if the second element holds a value.
            if (cookies.cookies.first.isNotEmpty()) {
                newBuilder()
                    .addHeader("Cookie", cookies.cookies.first)
                    .addHeader("x-pod-sticky", cookies.cookies.second)
                    .build()
            } else
                this
        }
        // RqUID is a random UUID with its hyphens removed, 32 hex characters. UserTm is the
        // current zoned time with a colon-separated offset such as +03:00. Accept-Language is
        // always RU.
        val request = stickyRequest
            .newBuilder()
            .addHeader(
                "RqUID", UUID
                    .randomUUID()
                    .toString()
                    .replace("-", "")
            )
            .addHeader("UserTm", ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")))
            .addHeader("Accept-Language","RU")
            .build()

        val response: Response = try {
            // A 404 is only reported, and the response still goes back to the caller.
            chain.proceed(request).also { response ->
                if (response.code() == 404) {
                    AnalyticsReporter.reportAction(27, null)
                }
            }
        } catch (e: SocketTimeoutException) {
            // Only SocketTimeoutException is caught, and it is rethrown after reporting, so other
            // IOExceptions pass through unreported.
            AnalyticsReporter.reportAction(29, null)
            throw e
        }

        // Labels the log with the last path segment. OkHttp's pathSegments always holds at least
        // one element, so the index pathSize() - 1 is never negative.
        Logger.d("REQUEST TO ${response.request().url().pathSegments()[response.request().url().pathSize() - 1]} : $request")

        // Both headers must be present for the pair to be replaced, so a response carrying only
        // one of them keeps the previous pair.
        if (response.headers().get("set-cookie") != null && response.headers().get("x-pod-sticky") != null) {
            cookies.cookies = Pair(
                response.headers().get("set-cookie") ?: "",
                response.headers().get("x-pod-sticky") ?: ""
            )
        }


        // peekBody with Long.MAX_VALUE copies the whole body for logging, while the body of the
        // returned response stays unread for the caller.
        val responseBody = response.peekBody(Long.MAX_VALUE)
        // session cookies are kept out of the log
        val loggedHeaders = response.headers().newBuilder().removeAll("set-cookie").build()
        val bodyResponse =
            response.toString() + "\n\nHeaders:\n" + loggedHeaders + "\n\nBody:\n{" + responseBody.string() + "\n\n"
        Logger.d("RESPONSE FROM ${response.request().url().pathSegments()[response.request().url().pathSize() - 1]} : $bodyResponse")

        return response

    }
}

/*
 * Sends one HTTP request through the module's client and turns its outcome into a BaseApiResponse.
 * If the reply code is 500 or in 400..450, or the call times out or hits a socket error, it
 * retries through ApiModule.sendRequest with a URL built from thisUrl, a freshly fetched token and
 * the build's base URL. If t_2.B reports thisUrl as already on that base, it returns a fixed error
 * response instead. Unknown hosts, SSL handshake failures and other exceptions end without a
 * retry.
 */
package app.utils

import app.logging.ErrorLogger
import app.logging.RequestLogger
import app.model.BaseApiResponse
import app.web.HttpRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.nortebex.app.R
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.utils.FirebaseDatabaseUtils
import zj.p_2
import zj.t_2
import java.io.InterruptedIOException
import java.lang.reflect.Type
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

suspend fun observeDataInvariant(
    endpoint: String,
    thisUrl: String,
    t: Type,
    apiModule: ApiModule,
    builder: HttpRequest.Builder
): BaseApiResponse<Any?> {
    try {
        val result = apiModule.httpClient.call(builder.build())
        val temp = result.body
        val code = result.code
        

        RequestLogger.log(endpoint)
        // everything except 500 and 400..450 is parsed as it came
        if (code != 500 && (code < 400 || code >= 451)) {
            return apiModule.gson.fromJson(temp, t)
        } else {
            // default base URL of the current build
            var url = ""
            val ctx = apiModule.contextRef.get()
            // Without a live context, url keeps its initial value and is compared as such below.
            if (ctx != null) {
                if (p_2.q("")) {
                    url = ctx.getString(R.string.api_prod_url)
                }
                // The dev URL is assigned after the prod one, so it wins on dev builds.
                if (ctx.resources.getBoolean(R.bool.is_dev)) {
                    if (p_2.q("")) {
                        url = ctx.getString(R.string.api_dev_url)
                    }
                }
            }

            // already on the default base URL, nothing to fall back to
            if (t_2.B(thisUrl, url)) {
                // A 500 maps to code 2000, and any 400..450 maps to "Err" with -200.
                return if (code == 500) BaseApiResponse(2000) else BaseApiResponse("Err", -200)
            }


            val token = apiModule.fetchToken()
            val actual = p_2.u(thisUrl, token, url)
            RequestLogger.log(endpoint)
            // The shared builder is changed in place, so the retry carries the new URL.
            builder.setUrl(actual)
            // This retry sits inside the try, so its exceptions reach the catch blocks below;
            // retries issued from those catch blocks do not.
            return ApiModule.sendRequest(endpoint, actual, t, apiModule, builder)
        }
    } catch (e: UnknownHostException) {
        ErrorLogger.logError(e)
        return BaseApiResponse(4000)
    } catch (e: InterruptedIOException) {
        ErrorLogger.logError(e)

        var url = ""
        val ctx = apiModule.contextRef.get()
        if (ctx != null) {
            if (p_2.q("")) {
                url = ctx.getString(R.string.api_prod_url)
            }
            if (ctx.resources.getBoolean(R.bool.is_dev)) {
                if (p_2.q("")) {
                    url = ctx.getString(R.string.api_dev_url)
                }
            }
        }

        if (t_2.B(thisUrl, url)) {
            return BaseApiResponse(3000)
        }



        val token = apiModule.fetchToken()
        val actual = p_2.u(thisUrl, token, url)
        RequestLogger.log(endpoint)
        builder.setUrl(actual)
        return ApiModule.sendRequest(endpoint, actual, t, apiModule, builder)
    } catch (e: SocketException) {
        ErrorLogger.logError(e)
        var url = ""
        val ctx = apiModule.contextRef.get()
        if (ctx != null) {
            if (p_2.q("")) {
                url = ctx.getString(R.string.api_prod_url)
            }
            if (ctx.resources.getBoolean(R.bool.is_dev)) {
                if (p_2.q("")) {
                    url = ctx.getString(R.string.api_dev_url)
                }
            }
        }

        if (t_2.B(thisUrl, url)) {
            return BaseApiResponse(3000)
        }



        val token = apiModule.fetchToken()
        val actual = p_2.u(thisUrl, token, url)
        RequestLogger.log(endpoint)
        builder.setUrl(actual)
        return ApiModule.sendRequest(endpoint, actual, t, apiModule, builder)
    } catch (e: SSLHandshakeException) {
        FirebaseDatabaseUtils.getInstance().pushSslHandError(ApiModule.getAccountIdOf(apiModule))

        // Crashlytics failures are swallowed, so logging and the return still happen.
        try {
            FirebaseCrashlytics.getInstance().log(ApiModule.getAccountIdOf(apiModule).toString())
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ex: Exception) { }
        ErrorLogger.logError(e)
        return BaseApiResponse()
    } catch (e: Exception) {
        ErrorLogger.logError(e)
        return BaseApiResponse()
    }
}

/*
 * Forwards each OkHttp logging interceptor message to Logger.d at debug level.
 */
package app.payment

import app.logging.Logger
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger.d(message)
    }
}

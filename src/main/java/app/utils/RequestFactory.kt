/*
 * Returns a fresh HttpRequest.Builder with the URL set and two headers already added. create and
 * newRequest only forward to createRequest, so all three entry points produce the same builder.
 */
package app.utils

import app.web.HttpRequest

// A request builder for the URL with two headers (name, value, name, value).
object RequestFactory {
    fun createRequest(url: String, name1: String, value1: String, name2: String, value2: String): HttpRequest.Builder =
        HttpRequest.Builder().apply {
            setUrl(url)
            // Headers are added in argument order, name1 before name2.
            addHeader(name1, value1)
            addHeader(name2, value2)
        }

    fun create(url: String, name1: String, value1: String, name2: String, value2: String): HttpRequest.Builder =
        createRequest(url, name1, value1, name2, value2)

    fun newRequest(url: String, name1: String, value1: String, name2: String, value2: String): HttpRequest.Builder =
        createRequest(url, name1, value1, name2, value2)
}

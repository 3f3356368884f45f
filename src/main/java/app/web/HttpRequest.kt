/*
 * Holds an immutable request description (url, method code, body text, headers) that callers build
 * step by step with a mutable Builder. setJsonBody stores the body and also forces POST with JSON
 * content headers, while setBasicAuth adds an Authorization header. Headers keep their insertion
 * order, and a repeated name replaces the earlier value.
 */
package app.web

import app.encoding.Base64Encoder

class HttpRequest (
        val url: String,
        val method: Int,
        val body: String,
        val headers: Map<String, String>
    ) {
        class Builder {
            private var url = ""
            private var method = 0
            private var body: String = ""
            /**
             * This same map is handed to the built request, so later additions through this
             * builder are seen by that request.
             */
            private val headers: MutableMap<String, String> = LinkedHashMap()

            constructor()

            constructor(url: String) {
                this.url = url
            }

            fun setUrl(url: String): Builder {
                this.url = url
                return this
            }

            fun setMethod(method: Int) {
                require(method in listOf(METHOD_GET, METHOD_POST)) { "Method must be one of METHOD_GET, METHOD_POST" }
                this.method = method
            }

            fun setJsonBody(body: String): Builder {
                this.body = body
                addHeader("Content-Type", "application/json")
                // Content-Length counts UTF-8 bytes, not characters, so a one-character body "é"
                // gives 2.
                addHeader("Content-Length", body.toByteArray(Charsets.UTF_8).size.toString())
                setMethod(METHOD_POST)
                return this
            }

            fun setBasicAuth(login: String, password: String): Builder {
                // For login a and password b, the token is the Base64 of the bytes of a:b.
                val token = Base64Encoder.encode("$login:$password".toByteArray(Charsets.UTF_8))
                addHeader("Authorization", "Basic ${String(token, Charsets.UTF_8)}")
                return this
            }

            fun addHeader(name: String, value: String) {
                headers[name] = value
            }

            fun setHeader(name: String, value: String): Builder = apply { addHeader(name, value) }

            fun build(): HttpRequest {
                return HttpRequest(url, method, body, headers)
            }

            // The static form some callers use: HttpRequest.Builder.setJsonBody(builder, body).
            companion object {
                @JvmStatic
                fun setJsonBody(builder: Builder, body: String): Builder = builder.setJsonBody(body)
            }
        }

        // Допустимые HTTP-методы запроса
        companion object {
            const val METHOD_GET = 0
            const val METHOD_POST = 1
        }
    }

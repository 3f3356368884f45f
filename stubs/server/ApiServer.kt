// Stand-in for the app's API server, which cannot be had: serves every path the app's ApiModule calls, on 127.0.0.1.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64

/**
 * Answers {"status": "Ok"|"Err", "code", "data", "message"} as BaseApiResponse reads it; a missing or
 * wrong sign-in gets HTTP 401. Settings (system properties): api.aes.key / api.aes.iv in hex (made up
 * and set when absent), api.staff "login:password", api.free.devices, api.vpn.servers "Name@host:port,...".
 */
object ApiServer {
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.toInt() ?: 8089)
    }

    /** Starts the server on 127.0.0.1:[port] (0 picks a free one); stop it with stop(0). */
    @JvmStatic
    fun start(port: Int): HttpServer {
        val key = hex("api.aes.key", 32)
        val iv = hex("api.aes.iv", 16)
        val staff = (System.getProperty("api.staff") ?: "support:${secret(8)}").split(":", limit = 2)
        val servers = (System.getProperty("api.vpn.servers") ?: "Local@127.0.0.1:8388").split(",").map {
            Triple(it.substringBefore("@"), it.substringAfter("@").substringBeforeLast(":"), it.substringAfterLast(":").toInt())
        }
        val store = ApiStore(key, iv, staff[0] to staff[1], Integer.getInteger("api.free.devices", 1), servers)
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { handle(store, it) }
        http.start()
        println("[api-server] staff login ${staff[0]}:${staff[1]}")
        println("[api-server] listening on http://127.0.0.1:${http.address.port}/")
        return http
    }

    private fun handle(store: ApiStore, ex: HttpExchange) {
        try {
            // The base URL may carry a prefix (and the client may double the slash): the last two segments name the method.
            val route = ex.requestURI.path.split("/").filter { it.isNotEmpty() }.takeLast(2).joinToString("/")
            if (route == "VpnServerClients/GetIp") return reply(ex, 200, ex.remoteAddress.address.hostAddress, "text/plain")
            // The status page beside the API (ServerTechWorkJob): this server is up while it answers, so it reports online,
            // unless its operator announces technical works (system property api.state=offline, read at each request).
            val state = System.getProperty("api.state") ?: "online"
            if (route == "state.html") return reply(ex, 200, state, "text/html").also { println("[api-server] GET state.html -> 200 $state") }
            // The card-payment host's REST calls (v3/payments, v3/receipts), pointed here by yookassa_api_url: as a
            // billing stand-in it takes no payment and issues no receipt, refusing in that host's error form.
            if (route == "v3/payments" || route.startsWith("v3/receipts")) {
                val refusal = mapOf("type" to "error", "id" to java.util.UUID.randomUUID().toString(), "code" to "forbidden",
                    "description" to "Payments are not accepted by this server")
                println("[api-server] ${ex.requestMethod} $route -> 403 forbidden")
                return reply(ex, 403, gson.toJson(refusal), "application/json; charset=utf-8")
            }
            val query = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val body = try {
                JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject
            } catch (e: Exception) {
                null
            } ?: JsonObject()
            val basic = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Basic ") }?.let {
                String(Base64.getDecoder().decode(it.substring(6).trim())).split(":", limit = 2).let { p -> p[0] to p.getOrElse(1) { "" } }
            }
            val (status, answer) = try {
                200 to mapOf("status" to "Ok", "code" to 200, "data" to store.call(route, basic, query, body), "message" to "")
            } catch (r: ApiStore.Refusal) {
                r.http to mapOf("status" to "Err", "code" to r.code, "message" to r.message)
            } catch (e: Exception) {
                500 to mapOf("status" to "Err", "code" to 500, "message" to e.toString())
            }
            println("[api-server] ${ex.requestMethod} $route -> $status ${answer["status"]} ${answer["code"]}")
            reply(ex, status, gson.toJson(answer), "application/json; charset=utf-8")
        } finally {
            ex.close()
        }
    }

    private fun reply(ex: HttpExchange, status: Int, text: String, type: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun hex(name: String, bytes: Int): ByteArray {
        val value = System.getProperty(name) ?: secret(bytes).also {
            System.setProperty(name, it)
            println("[api-server] $name=$it")
        }
        return ByteArray(value.length / 2) { value.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    private fun secret(bytes: Int) = ByteArray(bytes).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
}

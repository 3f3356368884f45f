/*
 * Requests the last-used server list, whose data field arrives as an encrypted string. The data is
 * decrypted with the module's cache object and parsed from JSON into LastUsedServer items before
 * the response is emitted with that list. Any decryption or parsing failure is logged and becomes
 * a null list, so only an invalid count throws.
 */
package ru.evsania.api_module.modules

import app.device.LooperUtil
import app.logging.ErrorLogger
import app.model.BaseApiResponse
import app.payment.RequestBuilders
import app.servers.LastUsedServer
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun ApiModule.getVpnListLastUsed( count: Int?, flow:  FlowCollector<BaseApiResponse<List<LastUsedServer>?>>) {
    val token = fetchToken()
    var url = "${token}VpnServers/GetServersList_Android_LastUsed_Crypto"
    // A null count leaves the query out. A count of 5 gives "...?Count=5", while 0 or less throws
    // IllegalArgumentException before any request is sent.
    if (count != null) {
        require(count >= 1) { "Server count must be positive" }
        url = "$url?Count=$count"
    }
    val request = RequestBuilders.createRequest(url, 0, this)
    val response: BaseApiResponse<String> = withContext(Dispatchers.IO) {
        sendRequest(
            debugName = "getVpnListLastUsed",
            reqUrl = url,
            reqType = object : TypeToken<BaseApiResponse<String>>() {}.type,
            request = request
        )
    }

    val encrypted = response.data ?: ""
    LooperUtil.ensureLoopers()
    // Missing or blank data and a null decrypt result also give a null list.
    val decrypted: List<LastUsedServer>? = if (encrypted.isBlank()) null else try {
        val decryptedData = getOrCreateCache().decrypt(encrypted)
        if (decryptedData != null) {
            val string = String(decryptedData)
            val list: List<LastUsedServer> =
                gson.fromJson(string, object : TypeToken<List<LastUsedServer>>() {}.type)
            list
        } else {
            null
        }
    } catch (e: Exception) {
        ErrorLogger.log(e, true)
        null
    }

    flow.emit(response.withData(decrypted))
}

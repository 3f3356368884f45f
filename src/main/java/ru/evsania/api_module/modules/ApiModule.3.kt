package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import model.ActiveDeviceInfo
import app.model.AttachFileInfo
import app.model.BaseApiResponse
import app.model.SubscribeTypeInfo
import app.web.HttpRequest

/**
 * Module for handling API requests.
 */
class ApiModule : BaseApiModule() {

    /**
     * Retrieves a list of active devices.
     * @return Flow emitting BaseApiResponse with list of active device info
     */
    fun getActiveDevices(): Flow<BaseApiResponse<List<ActiveDeviceInfo>>> = flow {
        // The returned value is used as the URL prefix and joined with no separator, so it must
        // end with "/".
        val baseUrl = fetchToken()
        val url = "${baseUrl}Devices/GetActiveDevicesList"
        val request = HttpRequest.Builder()
        request.url(url)
        request.method(0)
        prepareHeaders()
        prepareSession()
        // The blocking request runs on the IO pool. emit stays outside withContext, because
        // emitting from another context breaks flow context preservation and throws
        // IllegalStateException.
        val response = withContext(Dispatchers.IO) {
            // The anonymous subclass keeps the full generic type at runtime, so Gson can build the
            // typed list instead of untyped maps.
            val token = object : TypeToken<BaseApiResponse<List<ActiveDeviceInfo>>>() {}.type
            sendRequest("getActiveDevices", url, token, request)
        }
        // Emits exactly one response, and each new collection repeats the whole request.
        emit(response)
    }

    /**
     * Retrieves all subscription types.
     */
    fun getAllSubscribes(): Flow<BaseApiResponse<List<SubscribeTypeInfo>>> = flow {
        val baseUrl = fetchToken()
        val url = "${baseUrl}SubscribeTypes/GetList"
        val request = HttpRequest.Builder()
        request.url(url)
        request.method(0)
        prepareHeaders()
        prepareSession()

        val response = withContext(Dispatchers.IO) {
            val token = object : TypeToken<BaseApiResponse<List<SubscribeTypeInfo>>>() {}.type
            sendRequest("getAllSubscribes", url, token, request)
        }
        emit(response)
    }

    /**
     * Retrieves last update date of subscription types.
     * @return Flow emitting BaseApiResponse with last update date string
     */
    fun getAllSubscribesLastUpdate(): Flow<BaseApiResponse<String>> = flow {
        val baseUrl = fetchToken()
        val url = "${baseUrl}SubscribeTypes/GetLastUpdateDate"
        val request = HttpRequest.Builder()
        request.url(url)
        request.method(0)
        prepareHeaders()
        prepareSession()

        val response = withContext(Dispatchers.IO) {
            val token = object : TypeToken<BaseApiResponse<String>>() {}.type
            sendRequest("getAllSubscribesLastUpdate", url, token, request)
        }
        emit(response)
    }

    /**
     * Retrieves an attachment file by its ID.
     * @param attachId ID of the attachment
     * @return Flow emitting BaseApiResponse with attachment file info
     */
    fun getAttachFile(attachId: Long): Flow<BaseApiResponse<AttachFileInfo>> = flow {
        // This check runs only when the flow is collected. A negative ID throws
        // IllegalArgumentException then, before any request is made, and zero is accepted.
        require(attachId >= 0) { "ID must be positive" }

        val baseUrl = fetchToken()
        val urlReq = "${baseUrl}Chats/GetAttachment?Chat_AttachmentID=$attachId"
        val request = HttpRequest.Builder()
        request.url(urlReq)
        request.method(0)
        prepareHeaders()
        prepareSession()
        val response = withContext(Dispatchers.IO) {
            val token = object : TypeToken<BaseApiResponse<AttachFileInfo>>() {}.type
            sendRequest("getAttachFile", urlReq, token, request)
        }
        emit(response)
    }
}

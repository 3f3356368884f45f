package ru.evsania.api_module.modules

import app.payment.RequestBuilders
import app.payment.VolumeInfoAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * There is no network check here. Transport and parsing exceptions reach the caller.
 */
@Throws(Exception::class)
suspend fun ApiModule.executeRequest(url: String, withYookassaAuth: Boolean): VolumeInfoAdapter =
    withContext(Dispatchers.IO) {
        val builder = RequestBuilders.createRequest(url, 0, this@executeRequest)
        if (withYookassaAuth) addYookassaAuth(builder)
        gson.fromJson(httpClient.call(builder.build()).body, VolumeInfoAdapter::class.java)
    }

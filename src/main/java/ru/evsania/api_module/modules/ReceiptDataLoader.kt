package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment.StringConcat
import app.payment.VolumeInfoAdapter
import app.web.HttpRequest

internal suspend fun getReceiptData(apiModule: ApiModule, isRefund: Boolean, ident: String): Any? = withContext(Dispatchers.IO) {
    // For a refund, ident is sent as refund_id, otherwise as payment_id. The limit=1 and
    // status=succeeded parameters request one succeeded receipt.
    val url = VolumeInfoAdapter.concat2(
        VolumeInfoAdapter.concat2(
            StringConcat.concat(
                "https://api.yookassa.ru/v3/receipts",
                if (isRefund) StringConcat.concat("?refund_id=", ident) else StringConcat.concat("?payment_id=", ident)
            ),
            "&limit=1"
        ),
        "&status=succeeded"
    )
    val requestBuilder = HttpRequest.Builder()
    requestBuilder.setUrl(url)
    apiModule.addYookassaAuth(requestBuilder)
    val request = requestBuilder.build()
    val response = apiModule.getHttpClient().call(request)
    val responseBody = response.body
    // The Any type token gives Gson's generic maps and lists, not a typed model.
    apiModule.getGson().fromJson(responseBody, object : TypeToken<Any>() {}.type)
}

/*
 * Loads one succeeded receipt for a payment or a refund. It builds a receipts query URL, attaches
 * the auth set by addYookassaAuth, calls the HTTP client and parses the body with Gson, all on the
 * IO dispatcher.
 */
package ru.evsania.api_module.modules

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment.StringConcat
import receipt.ReceiptData
import app.web.HttpRequest

// The receiver form: no ident asks for no particular payment.
internal suspend fun ApiModule.getReceiptData(ident: String?, isRefund: Boolean): ReceiptData = getReceiptData(this, isRefund, ident ?: "")

/**
 * With isRefund false and ident abc, the URL becomes the receipts base followed by
 * ?payment_id=abc&limit=1&status=succeeded; an empty ident leaves payment_id with no value.
 */
internal suspend fun getReceiptData(apiModule: ApiModule, isRefund: Boolean, ident: String): ReceiptData = withContext(Dispatchers.IO) {
    val url = StringConcat.concat(
        StringConcat.concat(
            StringConcat.concat(
                apiModule.yookassaUrl("receipts"),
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
    val response = apiModule.httpClient.call(request)
    val responseBody = response.body
    // ReceiptDataType keeps the full type, so Gson builds the typed receipt list.
    apiModule.gson.fromJson(responseBody, ReceiptDataType().type)
}

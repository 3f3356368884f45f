/*
 * Builds the Gson JSON for charging a saved payment method from a PayData, with a RUB amount,
 * immediate capture, the description and cardId sent as payment_method_id. The dev flag and
 * SettingUtils are fixed at construction, and the settings are read anew on each call. In non-dev
 * builds a receipt follows, naming the customer by a non-blank email or else by phone digits. Its
 * one full-payment service item shares the top-level amount object.
 */
package ru.evsania.api_module.utils.serializers

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.regex.Pattern
import app.payment3.PayData
import ru.nortebex.app.R
import app.utils.SettingUtils

class PaySerializer(context: Context) : JsonSerializer<Any?> {

    private val userProvider = SettingUtils(context)
    private val isDev = context.resources.getBoolean(R.bool.is_dev)

    override fun serialize(
        src: Any?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null src yields an empty object, and any other non-null type makes the cast throw.
        val data = src as PayData?
        val result = JsonObject()
        data?.let {
            val amount = JsonObject()
            amount.apply {
                addProperty("value", it.price.toDouble())
                addProperty("currency", "RUB")
            }

            result.add("amount",amount)
            result.addProperty("capture", true)
            result.addProperty("description", it.description)

            result.addProperty("payment_method_id", it.cardId)

            // The receipt block is only attached outside dev builds
            if (!isDev) {
                val receipt = JsonObject()
                val customer = JsonObject()
                val setting = userProvider.readSettings()
                val userEmail = setting.userEmail

                if (!userEmail.isBlank()) {
                    customer.addProperty("email", userEmail)
                } else {
                    // Only the digits remain, so "8-900 12" is sent as "890012".
                    val phone = Pattern.compile("[^0-9]*")
                        .matcher(setting.userPhone).replaceAll("")
                    customer.addProperty("phone", phone)
                }

                receipt.add("customer", customer)

                val items = JsonArray()
                val item = JsonObject()
                item.apply {
                    addProperty("description", it.description)
                    addProperty("quantity", "1.00")
                    addProperty("vat_code", "1")
                    addProperty("payment_subject", "service")
                    addProperty("payment_mode", "full_payment")
                }

                // Attaching the top-level amount here keeps the item total equal to the payment
                // amount.
                item.add("amount", amount)

                items.add(item)
                receipt.add("items", items)
                result.add("receipt", receipt)
            }
        }
        return result
    }
}

/*
 * Builds the Gson JSON for a card payment request from an AddCardBody, with a payment token, a RUB
 * amount, immediate capture, the description and a flag to save the payment method. The is_dev
 * flag and the SettingUtils instance are fixed when the serializer is built, but the user settings
 * are read again on every serialize call. Outside dev builds a receipt is added: its customer is
 * named by email or, failing that, by a digits-only phone. Its single item reuses the top-level
 * amount object.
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
import app.payment3.AddCardBody
import ru.nortebex.app.R
import app.utils.SettingUtils

class AddCardSerializer(context: Context) : JsonSerializer<Any?> {

    private val userProvider = SettingUtils(context)
    private val isDev = context.resources.getBoolean(R.bool.is_dev)

    override fun serialize(
        src: Any?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null src gives an empty JsonObject, and a non-null value of any other type makes this
        // cast throw.
        val data = src as AddCardBody?
        val result = JsonObject()
        data?.let {
            result.addProperty("payment_token", it.token)

            val amount = JsonObject()

            amount.addProperty("value", it.price.toDouble())
            amount.addProperty("currency", "RUB")

            result.add("amount", amount)
            result.addProperty("capture", true)
            result.addProperty("description", it.description)
            result.addProperty("save_payment_method", true)

            // The receipt block is only attached outside dev builds
            if (!isDev) {
                val receipt = JsonObject()
                val customer = JsonObject()
                val setting = userProvider.readSettings()
                val userEmail = setting.userEmail

                if (!userEmail.isBlank()) {
                    customer.addProperty("email", userEmail)
                } else {
                    // The pattern strips every non-digit run, so "+1 (234) 56-78" becomes
                    // "12345678", and a phone with no digits becomes an empty string.
                    val phone = Pattern.compile("[^0-9]*")
                        .matcher(setting.userPhone).replaceAll("")
                    customer.addProperty("phone", phone)
                }

                receipt.add("customer", customer)
                val items = JsonArray()
                val item1 = JsonObject()

                item1.addProperty("description", data.description)
                item1.addProperty("quantity", "1.00")
                item1.addProperty("vat_code", "1")
                item1.addProperty("payment_subject", "service")
                item1.addProperty("payment_mode", "full_payment")
                // This is the same amount instance as the top level, so the item always carries
                // the same value and currency.
                item1.add("amount", amount)

                items.add(item1)
                receipt.add("items", items)
                result.add("receipt", receipt)
            }
        }
        return result
    }
}

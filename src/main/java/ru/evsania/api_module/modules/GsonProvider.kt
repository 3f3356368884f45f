/*
 * Supplies a Gson whose PayData and AddCardBody serialization goes through custom serializers that
 * receive the Android context.
 */
package ru.evsania.api_module.modules

import android.content.Context
import app.payment3.AddCardBody
import app.payment3.PayData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ru.evsania.api_module.utils.serializers.AddCardSerializer
import ru.evsania.api_module.utils.serializers.PaySerializer

class GsonProvider(private val context: Context) : Function0<Gson> {
    /**
     * Each call builds a new Gson, so a caller that wants one shared instance must keep it.
     */
    override fun invoke(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(PayData::class.java, PaySerializer(context))
            .registerTypeAdapter(AddCardBody::class.java, AddCardSerializer(context))
            .create()
    }
}

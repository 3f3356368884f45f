package app.handlers

import android.content.Intent
import androidx.annotation.RequiresApi
import app.model.UserSubscriptionInfo

/** Reads the subscription handed to the out-of-devices screen, the typed way of API 33 and later. */
object SerializableHandler {
    @RequiresApi(33)
    fun read(intent: Intent): UserSubscriptionInfo? =
        intent.getSerializableExtra("SUBSCRIPTION_INFO", UserSubscriptionInfo::class.java)
}

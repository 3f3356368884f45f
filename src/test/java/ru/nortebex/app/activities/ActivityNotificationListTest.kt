package ru.nortebex.app.activities

import android.content.Intent
import app.model.NotificationData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.idleUntil
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments

/**
 * The list opened by a push link (notification_id_to_open) opens that notification, both when the
 * list comes from the server (cold) and when it is stored already with an unchanged date (warm).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityNotificationListTest : ServerRoomTest() {
    @Test
    fun thePushedNotificationOpensColdAndWarm() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450021")
        // A new device makes the stand-in file a "New device" notification for the account.
        val id = runBlocking {
            api.checkDevice(true, "2.0.13", "fcm-token").first()
            api.getNotifications().first().data!!.single().id
        }
        repeat(2) {
            val intent = Intent(context, ActivityNotificationList::class.java).putExtra("notification_id_to_open", id)
            val list = Robolectric.buildActivity(ActivityNotificationList::class.java, intent).setup().get()
            var opened: Intent? = null
            idleUntil { opened = shadowOf(list).nextStartedActivity; opened != null }

            assertEquals(ActivityNotificationOpen::class.java.name, opened!!.component!!.className)
            assertEquals(id, opened!!.getSerializableExtra("DATA", NotificationData::class.java)!!.id)
        }
    }
}

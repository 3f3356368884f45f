package app.utils

import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message's data, as MessageService hands it on, becomes the app's notification. */
@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class NotificationsUtilsPushTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notifications
        get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications

    @Test
    fun pushDataPostsTheLocalizedNotificationThatOpensTheItem() {
        val data = mapOf(
            "emoji" to "🔔", "name_en" to "Update", "name_ru" to "Обновление",
            "content_en" to "New servers", "content_ru" to "Новые серверы",
            "push_url" to "notifications", "id" to "7",
        )
        NotificationsUtils(context).showLocalized(context, "t", "b", data)

        val posted = notifications.single()
        // The test locale is English: the English pair, the emoji before the name.
        assertEquals("🔔 Update", posted.extras.getString("android.title"))
        assertEquals("New servers", posted.extras.getCharSequence("android.text").toString())
        // The tap opens the launcher activity with the deep link to the item.
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals("ru.nortebex.app.activities.ActivityMain", opened.component!!.className)
        assertEquals("notifications/7", opened.getStringExtra("push_url"))

        // A second push keeps the first notification's link to its own item.
        NotificationsUtils(context).showLocalized(context, "t", "b", data + ("id" to "8"))
        assertEquals("notifications/7", shadowOf(posted.contentIntent).savedIntent.getStringExtra("push_url"))
    }

    @Test
    fun aMessageWithoutItsLocalizedTextPostsNothing() {
        NotificationsUtils(context).showLocalized(context, "t", "b", mapOf("name_en" to "Only a name"))
        assertEquals(0, notifications.size)
    }
}

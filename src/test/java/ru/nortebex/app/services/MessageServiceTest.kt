/*
 * Robolectric tests build MessageService and hand it an intent shaped like a push data message.
 * They then read what the system NotificationManager received through its shadow. deliver builds
 * and delivers the intent, and posted lists the notifications. The first test checks title, text
 * and tap target under Robolectric's default English locale. The second checks that a payload with
 * only Russian fields posts nothing.
 */
package ru.nortebex.app.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push message delivered to MessageService as the Firebase client does posts the app's notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun deliver(vararg data: Pair<String, String>) {
        // A fresh service for each delivery, built by Robolectric so its onCreate has run before
        // the message arrives.
        val service = Robolectric.buildService(MessageService::class.java).create().get()
        // What Firebase's receiver hands the service: the RECEIVE intent with the data payload as extras.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-${data.hashCode()}")
        // Each pair becomes a plain string extra, as the keys of a data payload do.
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // The service's entry point is called directly on the test thread, so whatever it posts is
        // visible as soon as this returns.
        service.handleIntent(intent)
    }

    /**
     * Robolectric resets the notification manager's shadow between tests, so each test sees only
     * its own notifications.
     */
    private fun posted(): List<Notification> = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aPushIsPostedLocalizedWithItsDeepLink() {
        // Only the _en fields are expected to show; the _ru ones must be ignored in an English
        // locale.
        deliver("emoji" to "\uD83D\uDD14", "name_en" to "Maintenance", "name_ru" to "Работы",
            "content_en" to "Tonight at 2", "content_ru" to "Сегодня в 2", "push_url" to "notifications", "id" to "42")

        // single() also fails if the push produced more than one notification.
        val notification = posted().single()
        // The title is the emoji, one space, then name_en.
        assertEquals("\uD83D\uDD14 Maintenance", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Tonight at 2", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A tap opens the launcher screen with the item to open (StartupParamsCoroutine reads it).
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("ru.nortebex.app.activities.ActivityMain", tap.component?.className)
        // push_url and id are joined with a slash: "notifications" and "42" give
        // "notifications/42".
        assertEquals("notifications/42", tap.getStringExtra("push_url"))
    }

    @Test
    fun aPushWithoutTextInTheLanguageIsNotPosted() {
        // There are no _en fields here, and the service posts nothing rather than falling back to
        // the Russian text.
        deliver("name_ru" to "Работы", "content_ru" to "Сегодня в 2")
        assertTrue(posted().isEmpty())
    }
}

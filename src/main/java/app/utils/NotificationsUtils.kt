/*
 * Creates the app's notification channels and posts notifications that, when tapped, can open the
 * app's launch screen with extra data. registerChannels must run first, because on Android O and
 * later buildNotification posts to the "channel_notifications" channel that it registers.
 * showSimple and showLocalized both post through showNotification, and showLocalized first picks
 * English or Russian text from a data map. The context is held weakly, but the
 * NotificationManagerCompat taken from it at construction is kept for the object's lifetime.
 */
package app.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import g3.p_2
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import ru.nortebex.app.R
import ru.evsania.api_module.utils.LocalizedContext
import ru.evsania.api_module.utils.PackageManagerHelper

class NotificationsUtils(context: Context) {
    /**
     * Held weakly so this object does not keep the context alive; showSimple and registerChannels
     * return quietly once it has been collected.
     */
    private val contextRef = WeakReference(context)
    private val notifier = NotificationManagerCompat.from(context)

    private fun buildNotification(context: Context, title: String, msgBody: String): NotificationCompat.Builder {
        // This id must match the channel registered in registerChannels, since on Android O and
        // later a notification on an unregistered channel is not shown.
        val builder = NotificationCompat.Builder(context, "channel_notifications")
        builder.setContentTitle(title)
        builder.setContentText(msgBody)
        builder.setSmallIcon(R.drawable.ic_stat_name)
        // long texts get the expandable style
        if (msgBody.length >= 80) {
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(msgBody)
            builder.setStyle(bigTextStyle)
        }
        return builder
    }

    /**
     * Runs on the IO dispatcher; each channel is created independently, so a failure in one does
     * not stop the others.
     */
    suspend fun registerChannels() = withContext(Dispatchers.IO) {
        val context = contextRef.get() ?: return@withContext
        val localizedContext =
            LocalizedContext.forSavedLocale(context)
        createChannelFromResource(
            localizedContext,
            R.string.channel_vpn_name,
            NotificationManager.IMPORTANCE_LOW,
            "openvpn_bg",
        )
        createChannelFromResource(
            localizedContext,
            R.string.channel_scan_name,
            NotificationManager.IMPORTANCE_LOW,
            "scanning_channel"
        )
        createChannelFromResource(
            localizedContext,
            R.string.channel_notifications,
            NotificationManager.IMPORTANCE_HIGH,
            "channel_notifications",
        )
    }

    @SuppressLint("MissingPermission")
    fun showNotification(context: Context, title: String, body: String, params: Map<String, String>) {

        val pm: PackageManagerHelper = PackageManagerHelper(context)
        // When no launch intent is found, the else branch posts the same notification with no tap
        // action.
        val intent: Intent? = pm.getLaunchIntent(context.applicationContext.packageName)
        if (intent != null) {
            val builder = buildNotification(context, title, body)
            // Each entry becomes a string extra on the launch intent, so the opened activity can
            // read it.
            if (params.isNotEmpty()) {
                for ((key, value) in params.entries) {
                    intent.putExtra(key, value)
                }
            }
            // The request code follows the notification id, so each notification keeps its own
            // extras instead of sharing one PendingIntent.
            val notificationId = Random.nextInt(5_000)
            val pi = PendingIntent.getActivity(
                context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentIntent(pi)
            builder.setAutoCancel(true)
            notifier.notify(notificationId, builder.build())
        } else {
            val builder = buildNotification(context, title, body)
            notifier.notify(Random.nextInt(5_000), builder.build())
        }
    }

    fun showSimple(title: String, msgBody: String) {
        val context = contextRef.get()
        if (context == null) return
        showNotification(context = context, title = title, body = msgBody, params = mapOf())
    }

    @Suppress("SpellCheckingInspection")
    fun showLocalized(
        context: Context,
        simpleTitle: String?,
        simpleBody: String?,
        mapData: Map<String, String>?,
    ) {
        val mapData = mapData ?: mapOf()
        // A null or empty map falls back to the plain title and body. Execution then continues,
        // but every lookup below returns an empty string, so the final check posts nothing more.
        if (mapData.isEmpty()) {
            if (simpleTitle == null || simpleBody == null) return
            showNotification(context, simpleTitle, simpleBody, mapOf())
        }
        val emoji = mapData["emoji"] ?: ""

        var nameEn = mapData["name_en"] ?: ""
        var nameRu = mapData["name_ru"] ?: ""

        var contentEn = mapData["content_en"] ?: ""
        var contentRu = mapData["content_ru"] ?: ""

        val urlParams: MutableMap<String, String> = mutableMapOf()
        // For example, push_url "news" with id "7" gives the extra push_url = "news/7", and a
        // missing id leaves "news/".
        val pushUrl = mapData["push_url"] ?: ""
        val newsId = mapData["id"] ?: ""
        if (!pushUrl.isBlank()) {
            urlParams["push_url"] = "$pushUrl/$newsId"
        }
        // When the current locale reports Russian, the _ru values overwrite the _en variables, so
        // the code below reads only the _en names.
        val isRussian = LocaleSettings(context).getCurrentLocale().isRussian()
        if (isRussian) {
            nameEn = nameRu
            contentEn = contentRu
        }
        // Title and text must both be non-blank in the chosen language, or nothing is posted. A
        // non-blank emoji is prefixed with one space, so emoji "X" and name "News" give "X News".
        if (!nameEn.isBlank() && !contentEn.isBlank()) {
            showNotification(
                context, if (!emoji.isBlank()) {
                    "%s %s".format(emoji, nameEn)
                } else {
                    nameEn
                }, contentEn, urlParams
            )
        }
    }


    private fun createChannel(importance: Int, id: String, name: String) {
        // Only the seven NotificationManager importance constants are accepted. Any other value
        // throws before the try block, and createChannelFromResource logs the exception.
        if (!listOf(
                NotificationManager.IMPORTANCE_DEFAULT,
                NotificationManager.IMPORTANCE_HIGH,
                NotificationManager.IMPORTANCE_LOW,
                NotificationManager.IMPORTANCE_MAX,
                NotificationManager.IMPORTANCE_MIN,
                NotificationManager.IMPORTANCE_NONE,
                NotificationManager.IMPORTANCE_UNSPECIFIED
            ).contains(importance)
        ) {
            throw IllegalArgumentException("Fail to set importance $importance")
        }
        try {
            val defaultGroupName: String? = null
            val defaultChannelDescription: String? = null
            val defaultSound = Settings.System.DEFAULT_NOTIFICATION_URI
            val defaultAttributes: AudioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
            val defaultEnableLights = false
            val defaultColor = Color.TRANSPARENT
            val defaultVibration = null as LongArray?
            val defaultEnableVibration = false
            // A blank name is passed on as null.
            val channelName = if (name.isBlank()) {
                null
            } else {
                name
            }


            var channel: NotificationChannel? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = p_2.c(id, channelName, importance)
                p_2.p(channel, defaultGroupName)
                p_2.q(channel, defaultChannelDescription)
                p_2.s(channel, true)
                p_2.t(channel, defaultSound, defaultAttributes)

                p_2.d(channel, defaultEnableLights)
                p_2.r(channel, defaultColor)
                p_2.u(channel, defaultVibration)

                p_2.e(
                    channel,
                    defaultEnableVibration,
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The non-null assertion holds because channel is assigned under the same SDK
                // check just above.
                notifier.createNotificationChannel(channel!!)
            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown.
            ErrorLogger.log(e, true)
        }
    }

    /**
     * Resolves the channel name from a string resource and forwards it; a missing resource or an
     * invalid importance is logged instead of being propagated.
     */
    fun createChannelFromResource(context: ContextWrapper, resId: Int, importance: Int, id: String) {
        try {
            val name: String = context.getString(resId)
            createChannel(importance, id, name)
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }
}

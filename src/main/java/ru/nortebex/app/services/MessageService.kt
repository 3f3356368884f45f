/*
 * Turns each incoming push message into a localized notification, then asks the main screen's
 * notification model to reload so an open interface shows it. Values from the data map take
 * precedence over the notification payload for title and body. Every failure is reported through
 * ErrorLogger, not thrown.
 */
package ru.nortebex.app.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.logging.ErrorLogger
import app.logging.Loggable
import app.utils.NotificationsUtils
import ru.nortebex.app.activities.ActivityMain

class MessageService: FirebaseMessagingService(), Loggable {

	override fun onMessageReceived(message: RemoteMessage) {
		try {
			// A "title" key in the data map wins over the notification title; if both are absent
			// the value stays null and is passed on as null.
			val title = message.data["title"] ?: message.notification?.title
			val body = message.data["body"] ?: message.notification?.body
			Loggable.log(this, Loggable.tagOf(this), "On new message [${title}] [${body}] [${message.data}]")

			NotificationsUtils(applicationContext).showLocalized(applicationContext, title, body, message.data)

			//обновим информацию в интерфейсе
			try {
				// Safe calls make this a no-op when the main activity has no live instance or its
				// model is unset; the inner catch keeps a reload failure apart from a display
				// failure.
				ActivityMain.instance?.notificationsViewModel?.value?.reloadNotifications()
			} catch (ex: Exception) {
				ErrorLogger.report(ex, true)
			}
		} catch (ex: Exception) {
			ErrorLogger.report(ex, true)
		}
	}

	override fun onError(e: Throwable) {
		Loggable.logThrowable(e)
	}

	override fun onNewToken(token: String) {
		//токен нигде не сохраняется
	}
}

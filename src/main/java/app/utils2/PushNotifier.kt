package app.utils2

/** PushUtils as the resume sync and the topic unsubscribe name it. */
typealias PushNotifier = PushUtils

package services

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Tells whether Google Play services can be used on this device, so the start screen can offer
 * Google sign-in.
 */
class GoogleServicesChecker(private val context: Context) {

    /**
     * True when Play services are present and usable. The start screen passes no activity.
     */
    fun isAvailable(activity: Activity?): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity ?: context) == ConnectionResult.SUCCESS

    /** isAvailable as the push code names it: Firebase Messaging gives a token and topics only then. */
    fun isGoogleServicesAvailable(activity: Activity?): Boolean = isAvailable(activity)

    /** The same check before the topic unsubscribe. */
    fun authorizedFlow(context: Context): Boolean = isAvailable(context as? Activity)
}

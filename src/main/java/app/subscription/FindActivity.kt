package app.subscription

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Function form of findActivity: walks the baseContext chain to the first Activity, whatever its
 * base class (the auth screens run in ActivityAuth, a VpnBaseActivity; the main pages in
 * ActivityMain), and throws IllegalStateException if the chain ends without one.
 */
fun findActivity(context: Context): Activity {
    var currentContext = context
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity)
            return currentContext
        currentContext = currentContext.baseContext
    }
    error("no activity")
}

/*
 * Routes a view click by kind, casting target and payload to the types that kind needs. Kind 0
 * opens subscription renewal from the out-of-devices screen for the given subscription. Any other
 * kind works a search app bar.
 */
package app.handlers

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.extensions.hideKeyboard
import ru.nortebex.app.activities.ActivityOutOfDevices
import ru.nortebex.app.activities.ActivitySubscriptionRenewal
import ru.nortebex.app.views.SearchAppBar
import app.model.UserSubscriptionInfo

class ClickHandler(
    val target: KeyEvent.Callback, val payload: Any, val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 0 takes the search-bar branch, so a target or payload of another
        // type throws ClassCastException.
        when (kind) {
            0 -> {
                val activity = target as ActivityOutOfDevices
                val info = payload as UserSubscriptionInfo
                val i = Intent(activity, ActivitySubscriptionRenewal::class.java)
                i.putExtra("TARIFF_UPPER", true)
                i.putExtra("CAN_CHANGE_TARIFF", true)
                i.putExtra("BUNDLE_USER_SUBSCRIPTION", info)
                activity.startActivity(i)
            }

            else -> {
                val appBar = target as SearchAppBar
                val clickListener = payload as View.OnClickListener
                appBar.searchEditText.hideKeyboard(true)
                // An open search field is hidden and emptied, and its listener is told of the
                // empty text. Only a closed field passes the click on to the payload listener.
                if (appBar.searchEditContainer.visibility == View.VISIBLE) {
                    appBar.searchEditContainer.visibility = View.GONE
                    appBar.searchEditText.setText("")
                    appBar.textChangeListener.onTextChanged("")
                } else {
                    clickListener.onClick(view)
                }
            }
        }
    }
}

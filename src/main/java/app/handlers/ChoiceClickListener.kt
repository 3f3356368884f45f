/*
 * Handles a click with one of two actions, chosen by the integer given at construction, after
 * casting the two other constructor values to that branch's types. Id 0 opens the notification's
 * web URL through the activity. Any other id passes the adapter, the country calling code and the
 * clicked view to PhoneCountriesAdapter.c.
 */
package app.handlers

import android.view.View
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.adapter.PhoneCountriesAdapter
import ru.nortebex.app.activities.ActivityNotificationOpen
import app.model.NotificationData

class ChoiceClickListener(
    private val _id: Int,
    private val _param1: Any?,
    private val _param2: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (_id) {
            0 -> {
                val activity = _param1 as ActivityNotificationOpen
                val notificationData = _param2 as NotificationData
                activity.openUrl(notificationData.urlWeb)
            }
            else -> {
                val adapter = _param1 as PhoneCountriesAdapter
                val event = _param2 as CountryCallingCode
                // view can be null here, because onClick's parameter is nullable.
                PhoneCountriesAdapter.c(adapter, event, view)
            }
        }
    }
}

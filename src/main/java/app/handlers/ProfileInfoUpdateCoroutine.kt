/*
 * Binds the profile screen from settings. The email and phone fields are filled through
 * ActivityProfileInfo's bind helpers, and each hint shows only while its value is blank. The phone
 * label warns when the session's account phone is non-blank but unconfirmed.
 */
package app.handlers

import android.view.View
import app.device.AppState
import app.vpn.AppSettings
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityProfileInfo

internal suspend fun profileInfoUpdateCoroutine(activity: ActivityProfileInfo, settings: AppSettings) {
    ActivityProfileInfo.bindEmailProfile(activity, settings)
    ActivityProfileInfo.bindPhoneProfile(activity, settings)
    val emailHint = activity.binding.emailHint
    emailHint.visibility = if (settings.userEmail.isBlank()) View.VISIBLE else View.GONE
    val phoneHint = activity.binding.phoneHint
    phoneHint.visibility = if (settings.userPhone.isBlank()) View.VISIBLE else View.GONE

    val accountPhone = AppState.sessionHolder?.getAccountPhone()
    // A null session holder makes the comparison with false fail, so the label stays empty instead
    // of saying not confirmed.
    val confPhone = if (accountPhone != null && !accountPhone.isBlank() && AppState.sessionHolder?.isAccountPhoneConfirmed() == false) activity.getString(R.string.not_confirmed) else ""
    activity.binding.phoneInfo.label = confPhone
}

package ru.nortebex.app.activities

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import app.device.AppState
import app.vpn.AppSettings
import ru.nortebex.app.R

/** The sign-in provider of the email account (authType 2 Google, 3 Yandex, 4 VK); null for others. */
fun AppSettings.getAuthTypeTitle(): Int? = providerTitle(authType)

/** The sign-in provider the phone was taken from (phoneAuthType, same values as authType). */
fun AppSettings.getPhoneAuthTypeTitle(): Int? = providerTitle(phoneAuthType)

private fun providerTitle(type: Int): Int? = when (type) {
    2 -> R.string.registration_google
    3 -> R.string.registration_yandex
    4 -> R.string.registration_vk
    else -> null
}

/** The profile picture for an account without a provider icon: the email or the phone picture. */
fun AppSettings.getProfileIcon(): Int? = when {
    userEmail.isNotBlank() -> R.drawable.email_auth_profile
    userPhone.isNotBlank() -> R.drawable.phone_auth_profile
    else -> null
}

/**
 * Stores the email and phone of the client data just received (AppState.sessionHolder) in the
 * settings the profile rows are bound from; blank values leave the stored ones.
 */
fun ActivityProfileInfo.applyClientData() {
    val client = AppState.sessionHolder ?: return
    val email = client.getAccountEmail()
    val phone = client.getAccountPhone()
    if (email.isBlank() && phone.isBlank()) return
    editSettings { settings ->
        if (email.isNotBlank()) settings.userEmail = email
        if (phone.isNotBlank()) {
            settings.userPhone = phone
            if (settings.phoneAuthType == -1) settings.phoneAuthType = 0
        }
    }
}

/**
 * What AccountDeleteCallback closes before the removal starts: the dialogs this screen shows in
 * its fragment manager (the confirmation alert itself closes on its button).
 */
fun ActivityProfileInfo.dialogHelper(): DialogInterface = object : DialogInterface {
    override fun cancel() = dismiss()

    override fun dismiss() {
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .forEach { it.dismissAllowingStateLoss() }
    }
}

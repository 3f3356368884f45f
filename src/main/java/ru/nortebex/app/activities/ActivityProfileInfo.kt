/*
 * Shows the signed-in user's email and phone on a profile screen, refreshes them from the server
 * while the screen is resumed, and wires the exit and removal actions. The binding is built by
 * hand, checking each required view before the activity uses it. loadProfileData reads settings
 * and then binds both profile rows on the main thread; a client-data flow runs it again after each
 * successful response. Two nested classes run the sign-out and account-removal sequences, which
 * clear user data and then finish the activity.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.base.destroyUserData
import app.ui.clicks.ClickRouter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import databinding.ActivityProfileInfoBinding
import app.device.AppState
import app.device.StateHolder
import dialogs.AlertBuilder
import app.handlers.FinishActivityCallback
import app.handlers.ProfileLoadingRunnable
import app.handlers.ViewClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import app.model.ClientData
import app.payment.ClickActionListener
import app.payment.StringResources
import app.payment.ViewClickListener
import ru.nortebex.app.R
import ru.nortebex.app.views.ProfileItem
import app.vpn.AppSettings

class ActivityProfileInfo() : BaseActivity<ActivityProfileInfoBinding>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background
) {

    companion object {
        /**
         * With a blank email, the row shows the add-email prompt at the default icon size.
         * Otherwise the title is the email and the subtitle is the provider name. The icon is
         * picked by authType: 2, 3 and 4 map to bundled SVG assets at the provider size. For
         * example, authType 3 shows "profile_icons/yandex.svg". Any other value falls back to
         * getProfileIcon.
         */
        suspend fun bindEmailProfile(activity: ActivityProfileInfo, sessionHolder: AppSettings) {
            var defaultImageSize = 0
            var providerImageSize = 0
            // Only the dimension reads run on IO; their results land in the locals before the view
            // work below, which runs in the caller's context (Main when called from
            // loadProfileData).
            withContext(Dispatchers.IO) {
                defaultImageSize = activity.resources.getDimensionPixelSize(R.dimen.profile_default_image_size)
                providerImageSize = activity.resources.getDimensionPixelSize(R.dimen.profile_provider_image_size)
            }
            with(activity.binding) {
                if (sessionHolder.userEmail.isBlank()) {
                    emailInfo.setImage(R.drawable.email_auth_profile)
                    emailInfo.setTitle(R.string.profile_add_email)
                    // Clearing the subtitle stops a provider name from an earlier bind staying
                    // visible once the email is gone, since this row is bound again on every
                    // resume and refresh.
                    emailInfo.subTitle = ""
                    emailInfo.setImageSize(defaultImageSize)
                } else {
                    emailInfo.title = sessionHolder.userEmail
                    val providerName = sessionHolder.getAuthTypeTitle()?.let {
                        activity.getString(it)
                    } ?: ""
                    emailInfo.subTitle = providerName
                    val url = when (sessionHolder.authType) {
                        2 -> "profile_icons/google.svg"
                        3 -> "profile_icons/yandex.svg"
                        4 -> "profile_icons/vk.svg"
                        else -> null
                    }

                    url?.let { url ->
                        emailInfo.setImageSize(providerImageSize)
                        emailInfo.setImage(url)
                    } ?: run {
                        val icon = sessionHolder.getProfileIcon()
                        icon?.let {
                            emailInfo.setImage(it)
                        }
                    }
                }
            }
        }
        /**
         * Same structure as the email row, except the title comes from a fresh readSettings in a
         * separate coroutine. That title can therefore appear after the subtitle and icon are
         * already set.
         */
        suspend fun bindPhoneProfile(activity: ActivityProfileInfo, sessionHolder: AppSettings) {
            var providerImageSize = 0
            withContext(Dispatchers.IO) {
                providerImageSize = activity.resources.getDimensionPixelSize(R.dimen.profile_provider_image_size)
            }
            with(activity.binding) {
                if (sessionHolder.userPhone.isBlank()) {
                    phoneInfo.setImage(R.drawable.phone_auth_profile)
                    phoneInfo.setTitle(R.string.profile_add_phone)
                    phoneInfo.subTitle = ""
                } else {
                    // The phone title is filled in asynchronously
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // Launched in lifecycleScope, so the read and the title update are
                        // cancelled if the activity is destroyed first.
                        val phone = activity.readSettings().userPhone
                        withContext(Dispatchers.Main) {
                            activity.binding.phoneInfo.title = phone
                        }
                    }
                    val logo = sessionHolder.getPhoneAuthTypeTitle()?.let { id -> activity.getString(id) } ?: ""
                    phoneInfo.subTitle = logo
                    val icon = when (sessionHolder.phoneAuthType) {
                        2 -> "profile_icons/google.svg"
                        3 -> "profile_icons/yandex.svg"
                        4 -> "profile_icons/vk.svg"
                        else -> null
                    }
                    icon?.let {
                        phoneInfo.setImageSize(providerImageSize)
                        phoneInfo.setImage(it)
                    } ?: run {
                        val emailProfile = sessionHolder.getProfileIcon()
                        if (emailProfile != null && emailProfile != R.drawable.email_auth_profile) {
                            phoneInfo.setImage(emailProfile)
                        } else {
                            phoneInfo.setImage(R.drawable.phone_auth_profile)
                        }
                    }
                }
            }
        }
        /**
         * Settings are read in the caller's context, then both rows are bound on Main because the
         * binders touch views. The email row is bound before the phone row.
         */
        suspend fun loadProfileData(activity: ActivityProfileInfo) {
            val currentSettings = activity.readSettings()
            withContext(Dispatchers.Main) {
                bindEmailProfile(activity, currentSettings)
                bindPhoneProfile(activity, currentSettings)
            }
        }
    }

    /**
     * Each required view is looked up in turn, and the run block yields the id of the first one
     * not found. Some views are only checked for presence and are not passed to the binding.
     */
    override fun inflateBinding(): ActivityProfileInfoBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_profile_info, null, false)
        // Id of the first required view that is missing from the layout
        val missingId = run {
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.constraintLayout3) == null) {
                return@run R.id.constraintLayout3
            }
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.constraintLayout4) == null) {
                return@run R.id.constraintLayout4
            }
            val emailHint = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.emailHint)
                ?: return@run R.id.emailHint
            val emailInfo = ViewBindings.findChildViewById<ProfileItem>(rootView, R.id.emailInfo)
                ?: return@run R.id.emailInfo
            val exitFromProfile = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.exitFromProfile)
                ?: return@run R.id.exitFromProfile
            val loadingContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.loadingContainer)
                ?: return@run R.id.loadingContainer
            if (ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.materialTextView10) == null) {
                return@run R.id.materialTextView10
            }
            if (ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.materialTextView11) == null) {
                return@run R.id.materialTextView11
            }
            val phoneHint = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.phoneHint)
                ?: return@run R.id.phoneHint
            val phoneInfo = ViewBindings.findChildViewById<ProfileItem>(rootView, R.id.phoneInfo)
                ?: return@run R.id.phoneInfo
            val removeProfile = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.removeProfile)
                ?: return@run R.id.removeProfile
            if (ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar) == null) {
                return@run R.id.toolbar
            }
            // This plain return leaves inflateBinding itself, so the lines after run are reached
            // only when a lookup failed.
            return ActivityProfileInfoBinding(
                rootView as ConstraintLayout,
                emailHint,
                emailInfo,
                exitFromProfile,
                loadingContainer,
                phoneHint,
                phoneInfo,
                removeProfile
            )
        }
        // For example, a layout without emailInfo fails here with a message naming that resource,
        // not an id number.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the shared failed flag is true, an alert with FinishActivityCallback is shown; the
        // rest of setup still runs.
        if (StateHolder.failed.value == true) {
            val builder = AlertBuilder.create(this, FinishActivityCallback(this, 0))
            builder.show()
        }
        binding.phoneInfo.setOnClickListener(ViewClickListener(this, 3))
        binding.emailInfo.setOnClickListener(ClickActionListener(this, 2))
        binding.exitFromProfile.setOnClickListener(ViewClickHandler(this, 1))
        binding.removeProfile.setOnClickListener(ClickRouter(this, 1))
        lifecycleScope.launch {
            // The block restarts on each resume and is cancelled when the activity leaves the
            // resumed state. So each resume binds the rows from local settings first, then fetches
            // client data again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadProfileData(this@ActivityProfileInfo)
                apiUtils.getClientData().onEach { response ->
                    if (response.isSuccess()) {
                        // Failed responses are ignored. An exception is logged and ends collection
                        // until the next resume.
                        val successResponse = response.data as ClientData
                        // The response is stored and applied before the rows are bound again.
                        AppState.sessionHolder = successResponse
                        applyClientData()
                        withContext(Dispatchers.Main) {
                            loadProfileData(this@ActivityProfileInfo)
                        }
                    }
                }.catch { e ->
                    ErrorLogger.log(e, true)
                }.collect()
            }
        }
        // Support accounts can open the error log with a long click on the exit button
        lifecycleScope.launch(StringResources.backgroundContext()) {
            val settings = settingsUtils.settings()
            for (supportContact in AppState.supportContacts) {
                // Both branches reduce to "email equals the contact, or else phone equals it". So
                // a contact matches either field.
                val condition = if (settings.userEmail == supportContact) {
                    settings.userEmail == supportContact
                } else settings.userPhone == supportContact
                if (condition) {
                    withContext(Dispatchers.Main) {
                        // Returning true consumes the long click, so the normal click handler on
                        // the same view does not also fire.
                        binding.exitFromProfile.setOnLongClickListener {
                            startActivity(
                                Intent(
                                    this@ActivityProfileInfo,
                                    ActivityErrorsInfo::class.java
                                )
                            )
                            true
                        }
                    }
                    // The first match installs the listener and stops the loop. With no match, no
                    // long-click action is set.
                    break
                }
            }
        }
    }
    /**
     * User data is cleared before finish is called, so the clearing is not skipped when the
     * activity closes.
     */
    class FinishAfterLoad(private val activity: ActivityProfileInfo) {
        suspend fun run() {
            activity.destroyUserData(true, true)
            activity.finish()
        }
    }
    /**
     * Each value from exitFromAllDevices starts collection of removeAccount. After every
     * removeAccount response, ProfileLoadingRunnable with false is posted to the UI thread. Only a
     * successful response clears user data and finishes the activity.
     */
    class ExitAllDevicesFlow(private val activity: ActivityProfileInfo) {
        suspend fun run() {
            activity.apiUtils.exitFromAllDevices().onEach {
                activity.apiUtils.removeAccount().onEach { response ->
                    activity.runOnUiThread(ProfileLoadingRunnable(activity, false))
                    if (response.isSuccess()) {
                        activity.destroyUserData(false, false)
                        activity.finish()
                    }
                }.catch { e ->
                    ErrorLogger.log(e, true)
                    // The inner catch handles removeAccount errors by itself, so they are logged
                    // without reaching the outer catch.
                    activity.runOnUiThread(ProfileLoadingRunnable(activity, false))
                }.collect()
            }.catch { e ->
                ErrorLogger.log(e, true)
                // Errors from exitFromAllDevices itself end here. The same runnable is posted, and
                // the activity stays open.
                activity.runOnUiThread(ProfileLoadingRunnable(activity, false))
            }.collect()
        }
    }
}

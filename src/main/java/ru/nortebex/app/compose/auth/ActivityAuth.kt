package ru.nortebex.app.compose.auth

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.AuthNavHost
import app.auth.checkDevicesCoroutine
import app.base.VpnBaseActivity
import app.extensions.showToastResId
import app.handlers.ActivityResultHandler4
import app.logging.ErrorLogger
import app.logging.Loggable
import app.model.BaseApiResponse
import app.theme.ThemeEngine
import app.utils.SettingUtils
import app.utils.WorkScheduler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.R
import ru.nortebex.app.models.AuthModel

/**
 * Hosts the Compose sign-in flow of AuthNavHost. The intent extras pick the first route:
 * CALLED_TO_ADD_EMAIL opens the email entry, CALLED_TO_ADD_PHONE the phone entry, and together
 * with CALLED_TO_CONFIRM_PHONE_CODE the code entry for the phone in
 * CALLED_TO_CONFIRM_PHONE_CODE_PHONE. Without extras the flow starts at "start".
 *
 * A sign-in saves the account's id and token, then checks the device limit (checkDevices); an
 * added email or phone is saved to the profile and the activity finishes with RESULT_OK.
 */
class ActivityAuth : VpnBaseActivity() {

    // One AuthModel for all routes, built on this activity's ApiModule
    val authModel: AuthModel by viewModels { viewModelFactory { initializer { AuthModel(apiUtils) } } }

    val apiModule: ApiModule get() = apiUtils

    val settings: SettingUtils get() = settingsUtils

    // ActivityOutOfDevices reports back here (kind 1 of ActivityResultHandler4)
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler4(this, 1)::onActivityResult)

    // True when the screen was opened from the profile to add an email or a phone
    val isCalledToAdd: Boolean
        get() = intent.getBooleanExtra("CALLED_TO_ADD_EMAIL", false) ||
                intent.getBooleanExtra("CALLED_TO_ADD_PHONE", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // No Hilt injector is generated for this activity, so it builds its utilities itself.
        settingsUtils = SettingUtils(this)
        apiUtils = ApiModule(this)
        workUtils = WorkScheduler(this)
        themeEngine = ThemeEngine(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        val startDestination = startDestination()
        if (startDestination == "phone_start_code") {
            authModel.phone = intent.getStringExtra("CALLED_TO_CONFIRM_PHONE_CODE_PHONE").orEmpty()
        }
        setContent {
            AuthNavHost.AuthContent(model = authModel, startDestination = startDestination)
        }
    }

    /**
     * The first route of AuthNavHost for the extras this activity was started with.
     */
    fun startDestination(): String = when {
        intent.getBooleanExtra("CALLED_TO_ADD_EMAIL", false) -> "email_start"
        intent.getBooleanExtra("CALLED_TO_ADD_PHONE", false) &&
                intent.getBooleanExtra("CALLED_TO_CONFIRM_PHONE_CODE", false) -> "phone_start_code"
        intent.getBooleanExtra("CALLED_TO_ADD_PHONE", false) -> "phone_start"
        else -> "start"
    }

    /**
     * Handles a sign-in or confirm response. authType is 0 for a phone (login is then empty and
     * password holds the phone), 1 for email, 2 Google, 3 Yandex and 4 VK (login holds the email).
     * A successful sign-in answers "id:token".
     */
    fun handleAuthResult(
        response: BaseApiResponse<*>,
        authType: Int,
        login: String,
        password: String,
        token: String = "",
        isAdd: Boolean = false
    ) {
        if (!response.isSuccess()) {
            authModel.loading.value = false
            showToastResId(R.string.error_auth)
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val settings = settingsUtils.readSettings()
                if (authType == 0) {
                    settings.userPhone = password
                    settings.phoneAuthType = 0
                } else {
                    settings.userEmail = login
                    settings.authType = authType
                }
                if (isAdd || isCalledToAdd) {
                    settingsUtils.saveSettings(settings)
                    withContext(Dispatchers.Main) {
                        authModel.loading.value = false
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    return@launch
                }
                val credentials = response.getData().toString()
                settings.userId = credentials.substringBefore(":").toLong()
                settings.userToken = credentials.substringAfter(":")
                settingsUtils.saveSettings(settings)
                checkDevicesCoroutine(this@ActivityAuth, true)
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
                withContext(Dispatchers.Main) {
                    authModel.loading.value = false
                    showToastResId(R.string.error_auth)
                }
            }
        }
    }

    fun handleAuthResultDefaults(response: BaseApiResponse<*>, authType: Int, login: String, password: String) =
        handleAuthResult(response, authType, login, password)

    fun onAuthResult(response: BaseApiResponse<*>, authType: Int, login: String, password: String) =
        handleAuthResult(response, authType, login, password)

    // fromStart is true for a sign-in and false when an email is added to the profile
    fun completeAuth(response: BaseApiResponse<*>, authType: Int, login: String, password: String, fromStart: Boolean) =
        handleAuthResult(response, authType, login, password, "", !fromStart)

    /**
     * Code 1000 is the answer collectWithResult gives when the request itself failed.
     */
    fun handleSpecialCode() = showConnectionErrorDialog()

    fun showConnectionErrorDialog() {
        authModel.loading.value = false
        val style = if (themeEngine.isDarkTheme()) R.style.norteBex_BaseDialog_Dark else R.style.norteBex_BaseDialog
        MaterialAlertDialogBuilder(this, style)
            .setTitle(R.string.cannot_connect_to_server)
            .setMessage(R.string.cannot_connect_to_server_message)
            .setPositiveButton(R.string.ok_mes, null)
            .show()
    }

    /**
     * The sign-in is complete: the account is marked signed in and the caller gets RESULT_OK.
     */
    suspend fun saveSettingsAndFinish() {
        withContext(Dispatchers.IO) {
            val settings = settingsUtils.readSettings()
            settings.authIsSuccess = true
            settingsUtils.saveSettings(settings)
        }
        withContext(Dispatchers.Main) {
            authModel.loading.value = false
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    fun logTarget(): String = Loggable.LogHelper.getClassTag(this)

    fun writeLog(message: String, tag: String) = Loggable.LogHelper.log(this, tag, message)

}

/**
 * ActivityOutOfDevices asked for a new account: this device's data is cleared and the flow starts
 * again from its first route.
 */
suspend fun checkOutOfDevicesCoroutine(activity: ActivityAuth) {
    activity.destroyUserDataDefault(activity)
    withContext(Dispatchers.Main) {
        activity.authModel.loading.value = false
        activity.recreate()
    }
}

/*
 * Shows a screen, inflated from activity_out_of_devices, for a user with a subscription, and
 * reports its outcome to the caller through the activity result. inflateBinding checks that nine
 * views exist before wrapping the root and four of them in a binding, which onCreate then uses.
 * onCreate may show an alert, reads a UserSubscriptionInfo from the launching intent and finishes
 * at once if there is none. It then attaches click handlers to three buttons and runs
 * handleTariffKey on the IO dispatcher. Back navigation finishes with RESULT_OK.
 */
package ru.nortebex.app.activities

import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.base.BaseActivity
import binding.ActivityOutOfDevicesBinding
import app.device.StateHolder
import app.handlers.ActivityResultCallback
import app.handlers.ClickHandler
import app.handlers.ClickRouter
import app.handlers.DeviceListClickListener
import app.handlers.FinishCallback
import app.handlers.SerializableHandler
import app.handlers.handleTariffKey
import app.model.UserSubscriptionInfo
import dialogs.AlertBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R

class ActivityOutOfDevices : BaseActivity<ActivityOutOfDevicesBinding>(
    R.color.auth_background,
    R.color.dark_auth_background,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background
) {

    /**
     * Registered as a property initializer, so registration happens during construction; the
     * Activity Result API rejects registration once the activity is started.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback(this, 0)::onActivityResult)

    override fun inflateBinding(): ActivityOutOfDevicesBinding {
        // The root is inflated with no parent and not attached; it is cast to ConstraintLayout
        // only when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_out_of_devices, null, false)
        // Every view below is required; the first one missing from the layout is reported.
        var missingId = R.id.add_more_device
        // missingId is set before each lookup, so a null lookup leaves it naming that view; for
        // example, if deviceCount is absent, the chain falls through with missingId equal to
        // R.id.deviceCount.
        val addMoreDevice = o_2.j(view, R.id.add_more_device) as ConstraintLayout?
        if (addMoreDevice != null) {
            missingId = R.id.buttonNoTariffUpper
            val buttonNoTariffUpper = o_2.j(view, R.id.buttonNoTariffUpper) as MaterialButton?
            if (buttonNoTariffUpper != null) {
                missingId = R.id.deviceCount
                val deviceCount = o_2.j(view, R.id.deviceCount) as MaterialTextView?
                if (deviceCount != null) {
                    missingId = R.id.exit_device
                    val exitDevice = o_2.j(view, R.id.exit_device) as MaterialButton?
                    if (exitDevice != null) {
                        missingId = R.id.imageViewSvg
                        // These four views are only checked for presence; none of them is passed
                        // to the binding.
                        if ((o_2.j(view, R.id.imageViewSvg) as AppCompatImageView?) != null) {
                            missingId = R.id.linearLayout14
                            if ((o_2.j(view, R.id.linearLayout14) as LinearLayout?) != null) {
                                missingId = R.id.subtitleText
                                if ((o_2.j(view, R.id.subtitleText) as MaterialTextView?) != null) {
                                    missingId = R.id.titleText
                                    if ((o_2.j(view, R.id.titleText) as MaterialTextView?) != null) {
                                        missingId = R.id.toolbar
                                        if ((o_2.j(view, R.id.toolbar) as MaterialToolbar?) != null) {
                                            return ActivityOutOfDevicesBinding(
                                                view as ConstraintLayout,
                                                addMoreDevice,
                                                buttonNoTariffUpper,
                                                deviceCount,
                                                exitDevice
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Unlike CreateAccountAction, no Intent is set here, so the caller receives RESULT_OK with no
     * data.
     */
    override fun handleBack() {
        setResult(RESULT_OK)
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Comparing with true treats a null value as not failed. The alert is shown, but setup
        // below continues in either case.
        if (StateHolder.failed.value == true) {
            val builder = AlertBuilder.create(this, FinishCallback(this))
            builder.show()
        }

        // From API 33, TIRAMISU, the extra is read through SerializableHandler.read; older
        // versions use getSerializableExtra, whose deprecation warning is suppressed above.
        val userInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.let { SerializableHandler.read(it) } as UserSubscriptionInfo?
        } else {
            intent?.getSerializableExtra("SUBSCRIPTION_INFO") as? UserSubscriptionInfo
        }

        // Without the subscription info, none of the handlers below can be built, so the activity
        // finishes and returns before the binding is used.
        if (userInfo == null) {
            finish()
            return
        }

        with(binding) {
            addMoreDevice.setOnClickListener(
                ClickHandler(
                    this@ActivityOutOfDevices,
                    userInfo,
                    0
                )
            )

            buttonNoTariffUpper.setOnClickListener(ClickRouter(this@ActivityOutOfDevices, 1))

            exitDevice.setOnClickListener(DeviceListClickListener(0, this@ActivityOutOfDevices, userInfo))
        }

        // handleTariffKey runs off the main thread, and lifecycleScope cancels the coroutine when
        // the activity is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                handleTariffKey(this@ActivityOutOfDevices, userInfo)
            }
        }
    }
}

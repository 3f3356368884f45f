/*
 * Shows the user's connected devices. It checks the screen's views, fills in the current device's
 * name, app version and today's date, then fetches the device list on an IO coroutine, sorts it
 * newest first and drops the current device before passing it to the UI thread. The fetched list
 * is kept in devices, which handleBack and updateDeviceCount compare against AppState.count.
 * Subscription emissions from onPaymentFailure pick which UserSubscriptionInfo to keep and trigger
 * updateDeviceCount, which sets the free-slot text and chooses which warning and action views
 * appear.
 */
package ru.nortebex.app.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import adapters.DevicesAdapter
import app.base.BaseActivity
import app.base.destroyUserData
import app.payment2.onPaymentFailure
import app.device.AppState
import app.device.StateHolder
import device2.DeferredAction
import app.handlers.ButtonClickHandler
import app.listeners.ClickListener
import app.handlers.ClickRouter2
import app.handlers.DeviceClickRunnable
import app.handlers.DeviceSwipeCallback
import app.handlers.DevicesLoadingVisibilityTask
import app.handlers.DevicesUiUpdater
import app.handlers.DialogClickListener
import app.handlers.ViewClickListener2
import app.logging.ErrorLogger
import app.model.ActiveDeviceInfo
import app.model.UserSubscriptionInfo
import app.ui.binding.DevicesBinding
import app.utils2.MetricsReporter
import dialogs.AlertBuilder
import ru.nortebex.app.R
import ru.nortebex.app.models.SubscriptionModel
import ru.evsania.api_module.utils.DateTimeUtils

/**
 * The base class receives the toolbar title, subtitle and icon colours, and views are reached
 * through binding, which inflateBinding builds.
 */
class ActivityDevices : BaseActivity<DevicesBinding>(
    titleColor = R.color.dark_auth_content,
    subtitleColor = R.color.dark_auth_background,
    iconColor = R.color.auth_background
) {

    /**
     * Builds DevicesBinding by hand. Each findChildViewById result is null-checked, and a null
     * breaks out of the do/while(false) block, which runs once and serves as the break target.
     * Some views are only checked for presence and are not kept. The root is cast to
     * ConstraintLayout, so the layout's root must be one.
     */
    override fun inflateBinding(): DevicesBinding {
        val view = layoutInflater.inflate(R.layout.activity_devices, null, false)
        // Every child view must be present; the id checked last is reported when one is missing
        var id = R.id.appCompatImageView17
        bind@ do {
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break@bind
            id = R.id.appCompatImageView18
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break@bind
            id = R.id.button_add_card
            val buttonAddCard = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = R.id.circle_box
            val circleBox = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = R.id.constraintLayout5
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = R.id.createNewAccount
            val createNewAccount = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: break@bind
            id = R.id.currentDeviceInfo
            val currentDeviceInfo = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = R.id.currentDeviceLastActive
            val currentDeviceLastActive = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.currentDeviceName
            val currentDeviceName = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.currentDeviceVersion
            val currentDeviceVersion = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.device_warning
            val deviceWarning = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = R.id.devider
            ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            id = R.id.linearLayout15
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = R.id.loadingContainer
            val loadingContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = R.id.materialTextView14
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.materialTextView15
            val materialTextView15 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.materialTextView16
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.materialTextView17
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.materialTextView35
            val materialTextView35 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.recycler_devices
            val recyclerDevices = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = R.id.removeDevice
            val removeDevice = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break@bind
            id = R.id.toolbar
            ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: break@bind
            id = R.id.warningMessage
            val warningMessage = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.warningTitle
            val warningTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            return DevicesBinding(
                view as ConstraintLayout,
                buttonAddCard, circleBox, createNewAccount, currentDeviceInfo, currentDeviceLastActive,
                currentDeviceName, currentDeviceVersion, deviceWarning, loadingContainer, materialTextView15,
                materialTextView35, recyclerDevices, removeDevice, warningMessage, warningTitle
            )
        } while (false)
        // This is reached only through a break, so id still holds the view that was not found, and
        // the exception names its resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The view is looked up on first access and the result is cached, null included. Callers use
     * safe calls because the type is nullable.
     */
    val penView: View? by lazy {
        findViewById<View>(R.id.pen)
    }
    val checkView: View? by lazy {
        findViewById<View>(R.id.check)
    }

    /**
     * Created by the viewModels delegate on first use. loadActiveSubscription runs only after the
     * device fetch finishes and the activity is at least resumed.
     */
    private val viewModel4 by viewModels<SubscriptionModel>()

    /**
     * Set by the onPaymentFailure observer to the first emitted item, or to the intent's
     * SUBSCRIPTION_INFO when the emitted list is empty.
     */
    var subscriptionInfo : UserSubscriptionInfo? = null
    var adapter: DevicesAdapter? = null
    /**
     * Holds the fetched devices, newest first, without the one matching lastDeviceId, and is empty
     * until the first response. Its size plus one counts as used slots.
     */
    var devices: List<ActiveDeviceInfo> = emptyList()

    /**
     * Reports a click metric, then asks for confirmation. Only the positive button runs
     * DeviceClickRunnable with the item and its adapter position; the negative button gets no
     * action here.
     */
    fun showRemoveDialog(item: ActiveDeviceInfo, position: Int) {
        MetricsReporter.reportClickEvent("Инициация удаления подключенного устройства")
        val wentBack = this
        val quote = AlertBuilder(wentBack)

        quote.setTitle(R.string.exit_from_device)

        quote.setPositiveButton(R.string.exit, DeviceClickRunnable(wentBack, item, position))

        quote.setNegativeButton(R.string.cancel_mes)

        quote.show()
    }

    /**
     * Requires adapter, which onCreate sets, because of the !! calls. removeDevice follows flag in
     * every case. Given items, the method sets isEditMode to flag on each item of a copied list
     * and hands the copy back through updateItems. For example, flag true with 3 items puts all 3
     * in edit mode and shows materialTextView15. With no items, materialTextView15 is hidden and
     * the adapter is left alone.
     */
    fun setRemoveVisible(flag: Boolean) {
        binding.removeDevice.isVisible = flag
        val list = adapter!!.items.toMutableList()
        if (list.isEmpty()) {
            binding.materialTextView15.isVisible = false
            return
        } else {
            for (i in 0 until (list.size)) {
                list[i].isEditMode = flag
            }
            adapter!!.updateItems(list)
            binding.materialTextView15.isVisible = list.isNotEmpty()
        }
    }

    /**
     * Sets RESULT_OK only when fewer devices are listed than AppState.count, e.g. 2 listed with a
     * count of 3. With as many or more, it finishes without setting a result.
     */
    override fun handleBack() {
        with(devices) {
            if (size < AppState.count) {
                setResult(RESULT_OK); finish()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)

        // When StateHolder.failed holds true at creation, a logout dialog appears. Its callback
        // runs finishAfterExit in lifecycleScope because that function suspends.
        if (StateHolder.failed.value == true) {
            AlertBuilder.createLogoutDialog(this) {
                lifecycleScope.launch {
                    finishAfterExit()
                }
            }.show()
        }

        // API 33 and up uses the typed getSerializableExtra; older releases use the untyped call
        // with a safe cast, so a wrong type there gives null.
        val value = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("SUBSCRIPTION_INFO", UserSubscriptionInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("SUBSCRIPTION_INFO") as? UserSubscriptionInfo
            }
        }

        val subscription = value
        // Defaults to true, so the current-device card shows unless the caller passes false.
        val showCurrentDevice = intent.getBooleanExtra("SHOW_CURRENT_DEVICE", true)
        binding.currentDeviceInfo.isVisible = showCurrentDevice
        val click = DialogClickListener(this, 0)
        val titleRemoveDevice = binding.removeDevice
        titleRemoveDevice.setOnClickListener(click)
        val check = checkView
        // Pen and check start hidden, but their click handlers are still attached below.
        check?.isVisible = false
        val pen = penView
        pen?.isVisible = false

        penView?.setOnClickListener(ClickRouter2(this, 0))

        checkView?.setOnClickListener(ButtonClickHandler(this, 0))

        binding.materialTextView15.isVisible = false
        binding.buttonAddCard.setOnClickListener(ViewClickListener2(this, 0))

        // Each emission replaces subscriptionInfo and then recounts slots. The observer is bound
        // to this activity's lifecycle.
        val observer = Observer<List<UserSubscriptionInfo>> {
            subscriptionInfo = if (it.isNotEmpty()) it.first() else subscription
            updateDeviceCount(this)
        }

        onPaymentFailure.observe(this, observer)

        binding.buttonAddCard.setOnClickListener(ClickListener(this, 0))

        // Item callbacks open the removal dialog with the tapped device and its position.
        adapter = DevicesAdapter { device, position -> showRemoveDialog(device, position) }
        val llmanager = LinearLayoutManager(this)

        binding.recyclerDevices.layoutManager = llmanager
        binding.recyclerDevices.adapter = adapter

        // getDeviceFullName is called inside a coroutine, so the name is filled in after onCreate
        // returns.
        lifecycleScope.launch {
            val name = systemUiUtils.getDeviceFullName()
            binding.currentDeviceName.text = name
        }

        binding.currentDeviceVersion.text =
            getString(R.string.device_app_version, "2.0.13")

        // The last-active line shows the current date formatted as dd.MM.yyyy, not a value from
        // the fetched list.
        binding.currentDeviceLastActive.text = getString(
            R.string.device_last_active_data, DateTimeUtils.formatTimestamp(
                "dd.MM.yyyy",
                Date().time
            )
        )

        // Swipe gestures on list rows go through ItemTouchHelper to DeviceSwipeCallback.
        val swipeCallback = DeviceSwipeCallback(this@ActivityDevices)
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerDevices)

        // This coroutine runs on Dispatchers.IO, so every view change goes through runOnUiThread.
        // The loading view shows before the fetch and hides after either success or failure.
        lifecycleScope.launch(Dispatchers.IO) {
            runOnUiThread(DevicesLoadingVisibilityTask(this@ActivityDevices, true))

            apiUtils.getDevices().onEach { response ->
                val body = response.data ?: emptyList()
                // Sorted ascending by parsed last-event date and then reversed, giving newest
                // first; e.g. 01.03, 05.03, 02.03 become 05.03, 02.03, 01.03.
                val sorted = body.sortedBy {
                    DateTimeUtils.parseDate(it.getDateLastEvent())
                }.reversed()
                val mutable = sorted.toMutableList()
                val settings = readSettings()
                // The current device has its own card, so the entry whose id equals the stored
                // lastDeviceId is removed, and updateDeviceCount adds one back for it.
                mutable.removeIf { it.getDeviceId() == settings.lastDeviceId }

                devices = mutable
                // devices is assigned before DeferredAction is posted, and the action receives
                // that same list.
                runOnUiThread(DeferredAction(1, this@ActivityDevices, devices))

                runOnUiThread(DevicesLoadingVisibilityTask(this@ActivityDevices, false))
            }.catch { e ->
                ErrorLogger.log(e, true)
                // Errors are logged and only the loading view is hidden; devices keeps its
                // previous value.
                runOnUiThread(DevicesLoadingVisibilityTask(this@ActivityDevices, false))
            }.collect()

            // collect() returns only when the flow completes, so the subscription load waits for
            // the device fetch and then suspends until the activity is at least RESUMED.
            lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
                viewModel4.loadActiveSubscription()
            }
        }
    }

    /**
     * Suspends while destroyUserData runs, then closes the screen. It is called from the logout
     * dialog's coroutine.
     */
    internal suspend fun finishAfterExit() {
        destroyUserData(true, true)

        finish()
    }

    companion object {

        /**
         * Recounts free device slots from AppState.count and the listed devices, then chooses the
         * view state from TARIFF_INFO, which defaults to 0.
         */
        @JvmStatic
        fun updateDeviceCount(thisref: ActivityDevices) {
            var tariff = thisref.intent.getIntExtra("TARIFF_INFO", 0)
            val maxDevices = AppState.count
            // One is added for the current device, which is left out of devices. For example, a
            // count of 5 with 2 listed leaves 2 free, and a count of 3 with 2 listed leaves 0.
            val turnedOn = maxDevices - (thisref.devices.size + 1)
            // Clamped at zero, so 4 listed against a count of 3 gives 0 rather than -2, and that
            // then forces tariff 2.
            var currentDevices = turnedOn.coerceIn(0..Int.MAX_VALUE)

            // No free device slots left
            if (currentDevices == 0) {
                tariff = 2
            }

            val binding = thisref.binding
            binding.materialTextView35.text =
                thisref.getString(R.string.access_device_count, currentDevices, maxDevices)

            // Tariff 1 reports the upgrade-offer view metric; every other value reports the
            // free-slots view metric.
            if (tariff == 1) {
                MetricsReporter.reportProductDetailsView("Отображение экрана со списком подключенных устройств и предложением повысить тариф, если нужно больше устройств для подключения")
            } else {
                MetricsReporter.reportProductDetailsView("Отображение экрана со списком подключенных устройств и количестве доступных устройств для дополнительного подключения")
            }

            // Tariff 2 shows circleBox, the warning and the add button. Tariff 1 shows the warning
            // and createNewAccount. Any other value hides all four.
            with(binding) {
                circleBox.isVisible = tariff == 2
                deviceWarning.isVisible =
                    tariff in listOf(
                        1,
                        2
                    )
                buttonAddCard.isVisible = tariff == 2
                createNewAccount.isVisible = tariff == 1
            }

            // Only tariff 1 sets the full-count title and body; other tariffs leave warningTitle
            // and warningMessage unchanged here.
            if (tariff == 1) {
                with(binding) {
                    warningTitle.setText(R.string.device_full_count_title)
                    warningMessage.setText(R.string.device_full_count_body)
                }
            }

            // DevicesUiUpdater is constructed inside a coroutine on the activity's lifecycleScope,
            // after the view changes above.
            thisref.lifecycleScope.launch { DevicesUiUpdater(thisref) }
        }
    }

}
